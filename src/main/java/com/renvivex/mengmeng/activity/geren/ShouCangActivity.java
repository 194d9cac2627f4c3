/*
 * Shows a paged list of a user's favorites, asking AppUrls.userUrl for pages of 5 items.
 * Pull-to-refresh resets to page 1 and load-more advances pageNum. The User comes from the
 * launching intent and must be read in loadData before initView builds the title and the first
 * request. FavoriteListCallback handles each reply and can reach the package-visible list,
 * adapter, listView and pageNum. Follow and praise actions arrive through the two Handlers, which
 * call this class's follow, unfollow, praise, unpraise and playPraiseAnimation methods. Each of
 * those methods posts one request, and its callback receives the button or views to update.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.PraiseRotateAnimation;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class ShouCangActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    ListView listView;
    List<User> articles;
    FavoriteListAdapter adapter;

    private ImageView animImage;
    private RelativeLayout rootLayout;

    private int pageSize = 5;
    /**
     * pageNum is 1-based. onRefresh resets it and onLoadMore increments it before each request, so
     * its value when the request is posted is the page being asked for.
     */
    int pageNum = 1;

    /**
     * Both handlers keep this activity and call back into its public action methods.
     */
    Handler actionHandler = new ShouCangFollowHandler(this);
    Handler praiseHandler = new ShouCangPraiseHandler(this);

    private User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = layoutInflater.inflate(R.layout.activity_guan_zhu, null);
        setContentView(view);
        // loadData must run first, because initView reads user for the title and for the first
        // request.
        loadData();
        initView(view);
    }

    @Override
    protected void loadData() {
        user = (User) getIntent().getSerializableExtra(SER_KEY);
    }

    @Override
    protected void initView(View view) {
        setLeftImageButtonTitleBarBack(view);
        setLeftImageButtonTitleBarLine(view);
        setLeftCustomTextViewTitleBarBack(view,user.getEmail() + "的收藏");

        rootLayout = (RelativeLayout) view.findViewById(R.id.main);
        animImage = (ImageView) view.findViewById(R.id.iv_anim1);
        // These lookups go through the activity rather than view. After setContentView(view) both
        // search the same hierarchy.
        PullToRefreshLayout refreshView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshView.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.content_view);
        articles = new ArrayList<>();
        adapter = new FavoriteListAdapter(this);
        // The first load passes a null layout and type because no gesture is waiting to finish.
        loadArticles(null, null);//初始加载
    }

    @Override
    protected void registerListener() {

    }

    /**
     * 加载文章列表
     */
    private void loadArticles(final PullToRefreshLayout refreshLayout,
                              final String refreshType) {
        // The dialog is opened for every load, gestures included, and is not closed in this class.
        startProgressDialog("");
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams param = new RequestParams();
        param.put("action", "get_shou_cang");
        // Paging values are sent as strings; after one load-more this sends pageNum "2" and
        // pageSize "5".
        param.put("pageNum", pageNum + "");
        param.put("pageSize", pageSize + "");
        param.put("userid", MainActivity.userId);
        param.put("authorId", user.getRank());
        httpClient.post(AppUrls.userUrl, param, new FavoriteListCallback(this, refreshLayout, refreshType));

    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageNum = 1;
        loadArticles(pullToRefreshLayout, "refresh");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the request. FavoriteListCallback rolls it back if the request
        // fails on the network, but not if it returns nothing.
        pageNum += 1;

        loadArticles(pullToRefreshLayout, "loadMore");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_buttom_out);
    }

    /**
     * 关注作者
     */
    public final void follow(int authorId, Button followButton) {
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams param = new RequestParams();
        param.put("action", "guan_zhu");
        param.put("userid", MainActivity.userId);
        param.put("beiGuanZhuAuthorId",authorId);
        httpClient.post(AppUrls.userUrl, param, new FollowedButtonCallback(this, followButton));
    }


    /**
     * 取消关注作者
     */
    public final void unfollow(int authorId, Button followButton) {
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams param = new RequestParams();
        param.put("action", "qu_xiao_guan_zhu");
        param.put("userid", MainActivity.userId);
        param.put("beiGuanZhuAuthorId",authorId);
        httpClient.post(AppUrls.userUrl, param, new UnfollowedButtonCallback(this, followButton));
    }


    /**
     * 文章点赞
     */
    public final void praise(Article article, int segmentId, String articleId, ImageView praiseIcon, TextView priaseCount) {
        HttpClient client = HttpClientFactory.getClient();
        RequestParams param = new RequestParams();
        param.put("action", "dian_zan");
        param.put("userid", MainActivity.userId);
        param.put("segmentId", segmentId);
        param.put("articleId", articleId);
        param.put("articleAuthorId", article.getAuthorId());
        client.post(AppUrls.articleUrl, param, new LikeIncrementCallback2(this, priaseCount, praiseIcon));
    }

    /**
     * 取消点赞
     */
    public final void unpraise(Article article, int segmentId, String articleId, ImageView praiseIcon, TextView priaseCount) {
        HttpClient client = HttpClientFactory.getClient();
        RequestParams param = new RequestParams();
        param.put("action", "qu_xiao_dian_zan");
        param.put("userid", MainActivity.userId);
        param.put("segmentId", segmentId);
        param.put("articleId", articleId);
        param.put("articleAuthorId", article.getAuthorId());
        client.post(AppUrls.articleUrl, param, new LikeDecrementCallback2(this, priaseCount, praiseIcon));

    }

    /**
     * 赞播放动画
     */
    public final void playPraiseAnimation(ImageView praiseIcon) {
        int[] startLoc = new int[2];
        // 获取点赞按钮的在窗口的坐标
        praiseIcon.getLocationInWindow(startLoc);

        int[] rootLoc = new int[2];
        // If rootLayout is null, rootLoc stays {0, 0}, so the start offset becomes the icon's
        // window y minus 48.
        if (rootLayout != null) {
            // 获取主布局父控件的在窗口的坐标
            rootLayout.getLocationInWindow(rootLoc);
        }
        int startX = startLoc[0];
        // For example, an icon at window y 900 with the root at y 100 gives startY 752 and toY
        // 452.
        int startY = startLoc[1] - rootLoc[1] - 48;// 减去顶部titlebar的高度
        int toY = startY - 300; // 动画结束后图片的y坐标
        // This float constructor treats the values as absolute pixel deltas from animImage's
        // laid-out position.
        Animation animationY = new TranslateAnimation(startX, startX,
                startY, toY); // 所有图片的x坐标一样
        animationY.setDuration(3000);

        Animation scaleAnim = new ScaleAnimation(2f, 2f, 2f, 2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(3000);

        PraiseRotateAnimation rotateAnim = new PraiseRotateAnimation(-15, 20);
        rotateAnim.setDuration(3000);


        // Passing true makes all three children share the set's decelerating interpolator, so they
        // slow down together. fillAfter keeps the final frame on screen after the 3 s end.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator(2f));
        set.addAnimation(rotateAnim);
        set.addAnimation(scaleAnim);
        set.addAnimation(animationY);
        set.setFillAfter(true);
        animImage.startAnimation(set);
    }


}
