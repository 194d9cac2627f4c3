/*
 * Shows the user's battle records in three categories chosen by the type string in currentType,
 * and pages each category with its own counter. Pull-to-refresh resets the active category's
 * counter to 1 and load-more advances it; loadPage then posts a get_page_result request and hands
 * the type, the pull layout and the action type to ChallengeListCallback. Like and unlike requests
 * go to the article endpoint with callbacks that receive the count view, icon and progress bar.
 * playPraiseAnimation floats a separate image upward, and the six animationFromXToY builders slide
 * the tab indicator between positions 0, 1 and 2.
 */
package com.renvivex.mengmeng.activity.geren;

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
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.Avatar;
import com.renvivex.mengmeng.model.Chat;
import com.renvivex.mengmeng.model.UserStats;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.TeamData;
import com.renvivex.mengmeng.view.PraiseRotateAnimation;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DuiZhanJiLuActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    List<Avatar> products;

    /**
     * 对战记录列表（dataSource）
     */
    List<Chat> battleRecords;
    /***** 进含中的对战列表 ********/
    List<UserStats> ongoingRecords;

    /***** 已结束的对战列表 ********/
    List<UserStats> finishedRecords;

    /**
     * 对战记录列表（views）
     */
    ListView listView;

    /**
     * 对战记录列表 Adapter
     */
    DuiZhanJiLuAdapter adapter;
    /**
     * 话题中（isTiaoZhanZhong），别人邀请（isTiaoZhanYaoQin），已结束（isYiJieShu）
     */
    String currentType = "isTiaoZhanYaoQin";

    private ImageView indicator;

    ImageView actionButton;
    /**
     * 邀请页（pageNum）
     */
    int pageNumYaoQin = 1;

    /**
     * pageSize
     */
    private int pageSize = 5;
    /**
     * 主角邀请的话题 是否有更多数据需要下载
     */
    boolean hasMoreYaoQin = true;

    /**
     * 话题中（pageNum）
     */
    int pageNumZhong = 1;
    /**
     * 话题中 是否有更多数据需要下载
     */
    boolean hasMoreZhong = true;

    /**
     * 已结束（pageNum）
     */
    int pageNumFinished = 1;

    Handler handler = new DuiZhanHandler(this);

    boolean autoRefresh = true;

    private ViewGroup moreLayout;
    private ImageView animationView;

    boolean isPraising = false;
    boolean isCancelling = false;

    @Override
    protected void registerListener() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Sends the page counter that matches the type, so each category resumes from its own
     * position; a type other than the three known strings sends no pageNum. Example: after two
     * load-mores on isTiaoZhanYaoQin, pageNumYaoQin is 3 and the request asks for page 3 with size
     * 5. The only call with a null layout and null action type is the first load from initView.
     */
    final void loadPage(String type, PullToRefreshLayout pullToRefreshLayout, String actionType) {
        startProgressDialog("");
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_page_result");
        params.put("type", type);
        if (type.equals("isTiaoZhanYaoQin")) {
            params.put("pageNum", pageNumYaoQin + "");
        }
        if (type.equals("isTiaoZhanZhong")) {
            params.put("pageNum", pageNumZhong + "");
        }
        if (type.equals("isYiJieShu")) {
            params.put("pageNum", pageNumFinished + "");
        }
        params.put("pageSize", pageSize + "");
        params.put("userid", MainActivity.userId);
        // The isJiShuDi value is read from the current contact's owner, so
        // MainActivity.currentContact must be set before any load.
        params.put("isJiShuDi", MainActivity.currentContact.getOwner().isVerified());
        httpClient.post(AppUrls.requestRecordUrl, params, new ChallengeListCallback(this, type, pullToRefreshLayout, actionType));

    }

    // 标签指示条的滑动动画（位置以自身宽度为单位）
    AnimationSet animationFrom1To0() {
        AnimationSet set = new AnimationSet(true);
        new AlphaAnimation(0.0f, 1.0f);
        // Slides from position 1 back to 0 in 300 ms. setFillAfter keeps the indicator drawn at
        // the end point, because a TranslateAnimation does not move the view's layout.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        set.setFillAfter(true);
        set.setDuration(300);
        return set;
    }

    /**
     * Moves from position 2 straight to 0, covering two widths in the same 300 ms, so it travels
     * twice as fast as a one-step move.
     */
    AnimationSet animationFrom2To0() {
        AnimationSet set = new AnimationSet(true);
        new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        set.setFillAfter(true);
        set.setDuration(300);
        return set;
    }

    /**
     * Moves from position 0 to 1; it is the reverse of animationFrom1To0.
     */
    AnimationSet animationFrom0To1() {
        AnimationSet set = new AnimationSet(true);
        new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        set.setFillAfter(true);
        set.setDuration(300);
        return set;
    }

    /**
     * Moves from position 2 to 1 in 300 ms.
     */
    AnimationSet animationFrom2To1() {
        AnimationSet set = new AnimationSet(true);
        new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        set.setFillAfter(true);
        set.setDuration(300);
        return set;
    }

    /**
     * Moves from position 1 to 2 in 300 ms.
     */
    AnimationSet animationFrom1To2() {
        AnimationSet set = new AnimationSet(true);
        new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        set.setFillAfter(true);
        set.setDuration(300);
        return set;
    }

    /**
     * Moves from position 0 to 2; it is the reverse of animationFrom2To0.
     */
    AnimationSet animationFrom0To2() {
        AnimationSet set = new AnimationSet(true);
        new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        set.setFillAfter(true);
        set.setDuration(300);
        return set;
    }

    /**
     * Posts a dian_zan request. The argument i is sent as segmentId and the userId argument as
     * articleId, and the author id comes from the article. LikeCountIncrementCallback receives the
     * count view, icon, progress bar and isMine to handle the reply.
     */
    public final void praise(final int i, String userId, final ImageView zanImageView, final TextView praiseCountView,
                Article article, ProgressBar progressBar, boolean isMine) {
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "dian_zan");
        params.put("userid", MainActivity.userId);
        params.put("segmentId", i);
        params.put("articleId", userId);
        params.put("articleAuthorId", article.getAuthorId());
        httpClient.post(AppUrls.articleUrl, params, new
                LikeCountIncrementCallback
                        (this, praiseCountView, zanImageView, progressBar, isMine));
    }

    /**
     * Animates animationView, not the tapped icon; zanImageView only supplies the start position.
     */
    public final void playPraiseAnimation(ImageView zanImageView) {
        int[] location = new int[2];
        zanImageView.getLocationInWindow(location);
        int width = zanImageView
                .getWidth();
        int height = zanImageView
                .getHeight();

        int parentLocation[] = new int[2];
        // When moreLayout is null, the parent offset stays {0, 0}, so y is measured from the top
        // of the window.
        if(moreLayout != null) {
            moreLayout.getLocationInWindow(parentLocation);
        }
        int x = location[0];
        // Example: an icon at window y 900 and moreLayout at 200 give y = 900 - 200 - 48 = 652,
        // and the float ends at 352.
        int y = location[1] - parentLocation[1] - 48;

        // This constructor takes absolute pixel deltas, so the image rises 300 px over 3 s at a
        // fixed x.
        TranslateAnimation translateAnimation = new TranslateAnimation(x, x, y, y - 300);
        translateAnimation.setDuration(3000);
        // The scale runs from 2.0 to 2.0 on both axes, so the image stays at double size about its
        // centre for the whole run instead of growing.
        ScaleAnimation scaleAnimation = new ScaleAnimation(2.0f, 2.0f, 2.0f, 2.0f, ScaleAnimation
                .RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        PraiseRotateAnimation rotateAnimation = new PraiseRotateAnimation(-15, 20);
        rotateAnimation.setDuration(3000);
        AnimationSet set = new AnimationSet(true);
        // Because the set was built with AnimationSet(true), this interpolator is shared by all
        // three children, so rotation, scale and rise all slow toward the end together.
        set.setInterpolator(new DecelerateInterpolator(2));
        set.addAnimation(rotateAnimation);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimation);
        // fillAfter leaves the image in its end state once the 3 s have passed.
        set.setFillAfter(true);

        animationView.startAnimation(set);
    }

    @Override
    protected void initView(View contentView) {
        setLeftImageButtonTitleBarBack(contentView);
        setLeftImageButtonTitleBarLine(contentView);

        setLeftCustomTextViewTitleBarBack(contentView, "对战记录");
        // playPraiseAnimation reads moreLayout and animationView, so both must be looked up here
        // before any praise animation runs.
        moreLayout = (ViewGroup) contentView.findViewById(R.id.tv_duizhantai_more);
        animationView = (ImageView) contentView.findViewById(R.id.iv_anim1);
        products = TeamData.loadTeams();
        actionButton = (ImageView) contentView.findViewById(R.id.botiao);
        indicator = (ImageView) contentView.findViewById(R.id.indicate);
        indicator.setOnTouchListener(new ChallengeTabTouchListener(this));
        PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id
                .refresh_view);

        pullToRefreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.content_view);
        // The lists and the adapter are created before the first loadPage below, whose callback is
        // handed this activity.
        battleRecords = new ArrayList<>();
        ongoingRecords = new ArrayList<>();
        finishedRecords = new ArrayList<>();
        adapter = new DuiZhanJiLuAdapter(this);
        // First load of the default isTiaoZhanYaoQin type, sent with no pull layout and no action
        // type.
        loadPage(currentType, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = layoutInflater.inflate(R.layout
                .activity_dui_zhan_ji_lu, null);
        setContentView(contentView);
        // initView looks up views with findViewById on the activity and sends the first request,
        // so setContentView has to run before it.
        initView(contentView);

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The counter is advanced before the request, so the first load-more after a fresh load
        // asks for page 2.
        if (currentType.equals("isTiaoZhanYaoQin")) {
            pageNumYaoQin = pageNumYaoQin + 1;
        }
        if (currentType.equals("isTiaoZhanZhong")) {
            pageNumZhong = pageNumZhong + 1;
        }
        if (currentType.equals("isYiJieShu")) {
            pageNumFinished = pageNumFinished + 1;
        }
        loadPage(currentType, pullToRefreshLayout, "loadMore");
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Only the active category goes back to page 1; the other categories keep their counters.
        if (currentType.equals("isTiaoZhanYaoQin")) {
            pageNumYaoQin = 1;
        }
        if (currentType.equals("isTiaoZhanZhong")) {
            pageNumZhong = 1;
        }
        if (currentType.equals("isYiJieShu")) {
            pageNumFinished = 1;
        }
        loadPage(currentType, pullToRefreshLayout, "refresh");
    }

    /**
     * Mirror of praise for the qu_xiao_dian_zan action. It sends i and userId as segmentId and
     * articleId, and LikeCountDecrementCallback receives the same views for the reply.
     */
    public final void cancelPraise(final int i, final String userId, final ImageView zanImageView, final TextView
            praiseCountView,
                      final Article article, ProgressBar progressBar, boolean isMine) {
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "qu_xiao_dian_zan");
        params.put("userid", MainActivity.userId);
        params.put("segmentId", i);
        params.put("articleId", userId);
        params.put("articleAuthorId", article.getAuthorId());
        httpClient.post(AppUrls.articleUrl, params, new
                LikeCountDecrementCallback
                        (this, praiseCountView, zanImageView, progressBar, isMine));
    }



}
