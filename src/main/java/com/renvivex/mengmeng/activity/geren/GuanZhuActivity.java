/*
 * Lists, page by page, the users that a given user follows, and sends follow, unfollow, praise and
 * cancel-praise requests. The target user arrives as a serializable intent extra. Follow-list
 * requests post to AppUrls.userUrl, and praise requests post to AppUrls.articleUrl.
 * Pull-to-refresh resets to page 1, while load-more advances the page before fetching.
 * playPraiseAnimation floats animImage upward over the main layout.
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
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */

public class GuanZhuActivity extends BaseActivity implements OnRefreshListener {
    
    /**
     * Set from the intent in loadData; initView and every list request read it, so it must be set
     * before either runs.
     */
    private User user;      //不同用户的关注对象
    private int pageSize=5;
    int pageNum=1;
    ListView listView;
    List<User> followList;
    Handler listHandler;
    FollowAdapter adapter;
    Handler actionHandler;
    private RelativeLayout mainLayout;
    private ImageView animImage;

    public GuanZhuActivity() {
        // Created in the constructor, before onCreate, so both handlers exist as soon as the
        // activity is instantiated.
        listHandler=new GuanZhuFollowHandler(this);
        actionHandler=new GuanZhuPraiseHandler(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the push_up_in / push_buttom_out pair as this screen's exit transition, right
        // after super.finish().
        overridePendingTransition(R.anim.push_up_in, R.anim.push_buttom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = layoutInflater.inflate(R.layout.activity_guan_zhu, null);
        setContentView(view);
        
        // loadData must come first: initView uses user for the title and starts the first list
        // request with user.getRank(), and both would fail on a null user.
        loadData();
        initView(view);

    }

    @Override
    protected void initView(View view) {
        setLeftImageButtonTitleBarBack(view);
        setLeftImageButtonTitleBarLine(view);
        setLeftCustomTextViewTitleBarBack(view, user.getEmail()+"的关注");
        
        mainLayout = (RelativeLayout) view.findViewById(R.id.main);
        animImage = (ImageView) view.findViewById(R.id.iv_anim1);
        
        PullToRefreshLayout ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.content_view);

        followList = new ArrayList<User>();
        adapter = new FollowAdapter(this);
        // Initial load with no refresh layout and no type, unlike the refresh and load-more paths.
        loadFollowList(null,null);
    }

    @Override
    protected void loadData() {
        user = (User) getIntent().getSerializableExtra(SER_KEY);
    }

    @Override
    protected void registerListener() {
    }

    //上拉加载 下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh restarts at page 1; for example, after loading pages 1 to 3 the next request
        // asks for page 1 again.
        pageNum = 1;
        loadFollowList(pullToRefreshLayout,"refresh");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // pageNum is incremented before the request, so from page 1 a load-more asks for page 2.
        pageNum++;
        loadFollowList(pullToRefreshLayout,"loadMore");
    }

    /**
     * 加载关注的用户
     */
    private void loadFollowList(PullToRefreshLayout pullToRefreshLayout,String type){
        startProgressDialog("");
        HttpClient fb = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_guan_zhu");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("userid", MainActivity.userId);
        // The followed user is identified by user.getRank(), sent as authorId.
        params.put("authorId", user.getRank());
        params.put("type", "my");
        fb.post(AppUrls.userUrl, params,new FollowListCallback(this,pullToRefreshLayout,type));
	}

	/**
     * 关注用户
     */
    public final void follow(int authorId, final Button btn) {
        HttpClient fb=HttpClientFactory.getClient();
        RequestParams params=new RequestParams();
        params.put("action","guan_zhu");
        params.put("userid", MainActivity.userId);
        // follow and unfollow differ only in the action string and callback, and both hand the
        // button to their callback.
        params.put("beiGuanZhuAuthorId", authorId);
        fb.post(AppUrls.userUrl, params, new FollowSuccessCallback(this,btn));
    }

    //播放赞动画
    public final void playPraiseAnimation(ImageView view) {
        int[] parentPoint = new int[2];
        int[] eventPoint = new int[2];
        view.getLocationInWindow(eventPoint);

        // If mainLayout is null, parentPoint stays {0, 0} and the start height is measured from
        // the window top.
        if (mainLayout != null) mainLayout.getLocationInWindow(parentPoint);

        int startX = eventPoint[0];
        // Start height is relative to the main layout, raised 48 px. For example, an icon at
        // window y 500 and a layout at y 100 give startY 352, and the animation moves up to 52.
        int startY = (eventPoint[1] - parentPoint[1]) - 48;

        Animation translateAnimation = new TranslateAnimation(startX, startX, startY, startY - 300);
        translateAnimation.setDuration(3000);
        // Scale is 2 at both ends, so the image is held at double size around its centre rather
        // than growing.
        Animation scaleAnimation = new ScaleAnimation(2,2,2,2,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(3000);
        PraiseRotateAnimation rotateAnimation = new PraiseRotateAnimation(-15,20);
        rotateAnimation.setDuration(3000);

        // Passing true shares the set's interpolator, so all three 3000 ms animations decelerate
        // together with factor 2.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator(2f));
        set.addAnimation(rotateAnimation);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimation);

        set.setFillAfter(true);//动画结束后保持结束时的状态，不恢复为原状态
        animImage.startAnimation(set);
    }

    /**
     * 赞
     */
    public final void praise(Article article, int segmentId, String articleId, ImageView btnIcon, TextView txtCount) {
        HttpClient fb = HttpClientFactory.getClient();

        RequestParams params = new RequestParams();
        params.put("action", "dian_zan");
        params.put("userid", MainActivity.userId);
        params.put("segmentId", segmentId);
        params.put("articleId", articleId);
        // The article's author id is sent alongside the ids passed in, so article must not be
        // null.
        params.put("articleAuthorId", article.getAuthorId());

        fb.post(AppUrls.articleUrl, params, new LikeIncrementCallback3(this, txtCount, btnIcon));
    }
    public final void unfollow(int authorId,final Button btn){
        HttpClient fb = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "qu_xiao_guan_zhu");
        params.put("userid", MainActivity.userId);
        params.put("beiGuanZhuAuthorId", authorId);
        fb.post(AppUrls.userUrl, params,new UnfollowSuccessCallback(this,btn));
	}

    /**
     * 取消赞
     */
    public final void cancelPraise(Article article, int segmentId, String articleId, ImageView btnIcon, TextView txtCount) {
        HttpClient fb = HttpClientFactory.getClient();

        RequestParams params = new RequestParams();
        params.put("action", "qu_xiao_dian_zan");
        params.put("userid", MainActivity.userId);
        params.put("segmentId", segmentId);
        params.put("articleId", articleId);
        params.put("articleAuthorId", article.getAuthorId());

        // Mirrors praise, using the qu_xiao_dian_zan action and the decrement callback.
        fb.post(AppUrls.articleUrl, params, new LikeDecrementCallback3(this, txtCount, btnIcon));
    }
}
