/*
 * Shows a two-tab, paged list of duel records from the duel endpoint, lets the user add or
 * withdraw a vote on an article, and plays a floating praise animation. onCreate inflates the
 * layout and calls initView, which binds the views, creates one list per tab plus the adapter, and
 * requests the first page of the starting tab. The indicate and botiao clicks switch tabs by
 * swapping the list the adapter shows. The other tab is fetched only on its first visit.
 * Pull-to-refresh and load-more move the current tab's page counter and re-request. Every response
 * goes to a callback that gets the tab flag, the pull layout and a mode string.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.Avatar;
import com.renvivex.mengmeng.model.UserStats;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.TeamData;
import com.renvivex.mengmeng.view.PraiseRotateAnimation;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DuiZhanTaiActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Which tab is active: it picks the page counter, the list shown and the isFinishedPage flag
     * that requestPage receives. It starts true, so the first request is for the first tab.
     */
    boolean showingFinished = true;
    Handler handler;
    private ImageView indicateView;
    private ImageView botiaoView;
    ListView contentListView;

    /**
     * One list per tab, created in initView. The tab clicks hand one or the other to the adapter.
     */
    List<UserStats> finishedList;
    List<UserStats> pendingList;
    DuiZhanAdapter adapter;

    private ViewGroup moreView;// 浮动导航框
    private ImageView praiseImageView;// 点赞动画图片

    /**
     * Rows asked for per request. It is sent as a string, like both page counters.
     */
    private int pageSize = 5;
    /**
     * One-based page counters, one per tab. onRefresh resets a counter to 1 and onLoadMore raises
     * it before requesting. For example, two load-mores on the first tab send pageNum "3".
     */
    int finishedPageNum = 1;
    int pendingPageNum = 1;

    /**
     * Cleared after the second tab's first request, so returning to that tab does not fetch again.
     */
    private boolean firstLoad = true;// 另一个标签的数据是否还未请求过
    List<Avatar> segments;

    public DuiZhanTaiActivity() {
        handler = new DuiZhanMessageHandler(this);
    }

    /**
     * Picks the page counter matching isFinishedPage. tag and onRefresh are null for the initial
     * and tab-switch loads. They carry the pull layout and "refresh" or "loadMore" from gestures,
     * and the callback receives them unchanged.
     */
    private void requestPage(final boolean isFinishedPage, final PullToRefreshLayout tag, final String onRefresh) {
        final String loadingMsg = "";
        // The progress dialog opens before the post. Its handling after the reply lies with the
        // callback.
        this.startProgressDialog(loadingMsg);

        HttpClient httpClient = HttpClientFactory.getClient();

        RequestParams requestParams = new RequestParams();
        requestParams.put("action", "get_page_all_dui_zhan");
        // Sent as a boolean. The first tab (showingFinished, rows with a countdown) lists the duels
        // still running, so it asks for isOverd=false; it also selects finishedPageNum below.
        requestParams.put("isOverd", !isFinishedPage);// 是否是结束后的数据

        if (isFinishedPage) {// 请求结束的数据
            requestParams.put("pageNum", finishedPageNum + "");
        } else {
            requestParams.put("pageNum", pendingPageNum + "");
        }

        requestParams.put("pageSize", pageSize + "");
        requestParams.put("userid", MainActivity.userId);// 当前登录的用户id，查询投票信息

        // The post is asynchronous: this method returns at once, and the page is handled in
        // DuiZhanLoadCallback.
        httpClient.post(AppUrls.duelUrl, requestParams,
                new DuiZhanLoadCallback(DuiZhanTaiActivity.this, isFinishedPage, tag, onRefresh));
    }

    /**
     * 投票
     *
     * @param segmentId
     * @param articleId
     * @param praiseView
     * @param votesView
     * @param article
     * @param pb
     * @param isUndo
     */
    public final void sendPraise(int segmentId, String articleId, final ImageView praiseView, final TextView votesView,
            final Article article, final ProgressBar pb, boolean isUndo) {
        // Sends the vote for one article. isUndo and the passed views go to VoteAddCallback, and
        // this method changes no UI itself.
        HttpClient httpClient = HttpClientFactory.getClient();

        RequestParams requestParams = new RequestParams();
        requestParams.put("action", "dian_zan");
        requestParams.put("userid", MainActivity.userId);
        requestParams.put("segmentId", segmentId);
        requestParams.put("articleId", articleId);
        requestParams.put("articleAuthorId", article.getAuthorId());

        httpClient.post(AppUrls.articleUrl, requestParams,
                new VoteAddCallback(DuiZhanTaiActivity.this, votesView, praiseView, pb, isUndo));
    }

    /**
     * 给点赞动画用的
     *
     * @param praiseView
     */
    public final void playPraiseAnimation(ImageView praiseView) {
        // The path starts at the voted view's window position. x is kept and y is made relative to
        // the floating box when that box exists.
        int[] srcLocation = new int[2];
        praiseView.getLocationInWindow(srcLocation);

        int source_3D_width = praiseView.getWidth();
        int source_3D_height = praiseView.getHeight();

        int[] destLocation = new int[2];
        // If moreView is null, destLocation stays {0, 0}, so src_y is the raw window y minus 48.
        if (moreView != null) {
            moreView.getLocationInWindow(destLocation);// 不写这个默认是全屏幕坐标
        }

        float src_x = srcLocation[0];// 动画起始点x坐标=被点赞的图片x坐标
        // Example: view at window y 800, box at y 200 gives src_y = 800 - 200 - 48 = 552 and
        // dest_y = 252. x does not change, so the image rises straight up 300 px over 3 s.
        float src_y = srcLocation[1] - destLocation[1];// 动画起始点y坐标=被点赞的图片y坐标-浮动框的y方向值;
        src_y -= 48;// 浮动框纠正系数;
        float dest_x = srcLocation[0];// 动画终点x坐标=被点赞的图片x坐标
        float dest_y = src_y - 300;// 动画终点y坐标=起始点y坐标-300，即点赞后每次界面往上飞300
        TranslateAnimation translate = new TranslateAnimation(src_x, dest_x, src_y, dest_y);
        translate.setDuration(3000);

        // scale动画
        Animation scale = new ScaleAnimation(2, 2, 2, 2, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(3000);

        // 转动动画
        PraiseRotateAnimation rotateAnim = new PraiseRotateAnimation(-15f, 20f);
        rotateAnim.setDuration(3000);

        // 组合动画
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator(2.00f));
        animationSet.addAnimation(rotateAnim);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(translate);

        animationSet.setFillAfter(true);
        // The animation runs on praiseImageView; praiseView only provides the starting
        // coordinates.
        praiseImageView.startAnimation(animationSet);
    }

    /**
     * 取消投票
     *
     * @param segmentId
     * @param articleId
     * @param praiseView
     * @param votesView
     * @param article
     * @param pb
     * @param undo
     */
    public final void cancelPraise(int segmentId, String articleId, final ImageView praiseView, final TextView votesView,
            final Article article, final ProgressBar pb, boolean undo) {
        // Same request as sendPraise except for the action name. The reply goes to
        // VoteRemoveCallback with the undo flag.
        HttpClient httpClient = HttpClientFactory.getClient();

        RequestParams requestParams = new RequestParams();
        requestParams.put("action", "qu_xiao_dian_zan");
        requestParams.put("userid", MainActivity.userId);
        requestParams.put("segmentId", segmentId);
        requestParams.put("articleId", articleId);
        requestParams.put("articleAuthorId", article.getAuthorId());

        httpClient.post(AppUrls.articleUrl, requestParams,
                new VoteRemoveCallback(DuiZhanTaiActivity.this, votesView, praiseView, pb, undo));

    }

    /**
     * 初始化界面元素
     *
     * @param contentView
     */
    @Override
    protected void initView(View contentView) {
        // 头部区域
        setLeftImageButtonTitleBarBack(contentView);
        setLeftImageButtonTitleBarLine(contentView);
        setLeftCustomTextViewTitleBarBack(contentView, "对战台");

        segments = TeamData.loadTeams();

        // 上面切换提示条显示初始化
        indicateView = (ImageView) findViewById(R.id.indicate);
        botiaoView = (ImageView) findViewById(R.id.botiao);

        moreView = (ViewGroup) contentView.findViewById(R.id.tv_duizhantai_more);
        praiseImageView = (ImageView) contentView.findViewById(R.id.iv_anim1);

        // 下拉刷新界面 pulltofreshview view 组件
        PullToRefreshLayout viewGroup = ((PullToRefreshLayout) contentView.findViewById(R.id.refresh_view));
        viewGroup.setOnRefreshListener(this);

        contentListView = (ListView) findViewById(R.id.content_view);

        finishedList = new ArrayList<UserStats>();
        pendingList = new ArrayList<UserStats>();
        adapter = new DuiZhanAdapter(this);

        // Initial load for the starting tab, with no pull layout or mode.
        requestPage(showingFinished, null, null);

        // Called last because it uses botiaoView and indicateView, which are bound above.
        registerListener();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void registerListener() {
        botiaoView.setOnClickListener(this);
        indicateView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // indicate acts only on the first tab and botiao only on the second, so tapping the
        // already active tab does nothing.
        switch (v.getId()) {
            case R.id.indicate:
                if (showingFinished) {
                    final AlphaAnimation fadein = new AlphaAnimation(0f, 1.0f);
                    final AnimationSet animationSet1 = new AnimationSet(true);
                    // Slides the indicator by one of its own widths to the right over 300 ms.
                    // setFillAfter keeps it there after the animation ends.
                    final TranslateAnimation fromLefttoRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                            0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    animationSet1.addAnimation(fromLefttoRight);
                    animationSet1.setFillAfter(true);
                    animationSet1.setDuration(300);
                    botiaoView.startAnimation(animationSet1);
                    botiaoView.setBackground(getResources().getDrawable(R.drawable.huadong_anniu_yijieshu));

                    showingFinished = false;
                    // Hands the adapter the second tab's list; notifyDataSetChanged redraws with
                    // it.
                    adapter.setItems(pendingList);

                    adapter.notifyDataSetChanged();

                    // 第一次切换到这个标签时请求一次数据
                    if (firstLoad) {
                        // Fetches the second tab once. Its later pages come only from pull
                        // gestures.
                        requestPage(showingFinished, null, null);
                        firstLoad = false;
                    }
                }
                break;
            case R.id.botiao:
                if (!showingFinished) {
                    final AlphaAnimation fadein = new AlphaAnimation(0f, 1.0f);
                    final AnimationSet animationSet1 = new AnimationSet(true);
                    // The reverse slide returns the indicator to its starting position.
                    final TranslateAnimation fromRightToleft = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                            1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    animationSet1.addAnimation(fromRightToleft);
                    animationSet1.setFillAfter(true);
                    animationSet1.setDuration(300);
                    botiaoView.startAnimation(animationSet1);
                    botiaoView.setBackground(getResources().getDrawable(R.drawable.huadong_anniu_jinxingzhong));

                    showingFinished = true;
                    adapter.setItems(finishedList);

                    // 这个标签的数据在初始化时已请求过，这里不再请求
                    adapter.notifyDataSetChanged();
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and set as the content view before initView, which looks its
        // children up in it.
        View contentView = layoutInflater.inflate(R.layout.activity_dui_zhan_tai, null);
        setContentView(contentView);

        initView(contentView);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout viewGroup) {
        if (showingFinished) {// 结束标签
            // The counter is raised before the request, so the first load-more asks for page 2.
            finishedPageNum++;
        } else {// 进行中，标签
            pendingPageNum++;
        }

        requestPage(showingFinished, viewGroup, "loadMore");
    }

    @Override
    public void onRefresh(PullToRefreshLayout viewGroup) {
        if (showingFinished) {// 结束反馈
            // Refresh restarts the active tab from page 1; the other tab's counter is left
            // unchanged.
            finishedPageNum = 1;
        } else {// 进行中反馈
            pendingPageNum = 1;
        }

        requestPage(showingFinished, viewGroup, "refresh");
    }
}
