/*
 * Shows a paged, pull-to-refresh list of articles, titled with the current contact owner's email,
 * and sends like and unlike requests for article segments. Each page request opens a progress
 * dialog and posts pageNum, pageSize and the user id to the article URL. The request passes
 * ArticleListCallback the pull layout and a mode string, which is null on the first load,
 * "refresh" or "loadMore". Refresh resets pageNum to 1, and load more increments it before the
 * request. playPraiseAnimation floats the shared praise image upward from a tapped view's
 * position.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.view.PraiseRotateAnimation;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class JiShuDiArticleListActivity extends BaseActivity implements
		OnRefreshListener {
	private RelativeLayout mainLayout;
	private ImageView praiseView;

	private int pageSize = 5;
	/**
	 * A 1-based page index sent with every load; onRefresh resets it and onLoadMore advances it
	 * before calling loadArticles.
	 */
	int pageNum = 1;
	ListView listView;
	ArticleListAdapter adapter;
	List<Article> articles;
	Handler handler = new ArticleListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(
				R.layout.activity_ji_shu_di_article_list, null);
		setContentView(view);
		initView(view);

	}

	@Override
	protected void initView(View view) {
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		// Reads the static currentContact, so it must be set before this activity starts; a null
		// contact or owner would throw here.
		setLeftCustomTextViewTitleBarBack(
				view,
				MainActivity.currentContact.getOwner()
						.getEmail()
						+ "的文章");

		mainLayout = (RelativeLayout) view
				.findViewById(R.id.main);
		praiseView = (ImageView) view.findViewById(R.id.iv_anim1);

		((PullToRefreshLayout) view.findViewById(R.id.refresh_view))
				.setOnRefreshListener(this);

		// Looked up on the activity after setContentView, so it searches the same view tree as the
		// inflated view.
		listView = (ListView) findViewById(R.id.content_view);
		articles = new ArrayList<Article>();
		adapter = new ArticleListAdapter(this);
		// The first load passes no pull layout and no mode, unlike onRefresh and onLoadMore.
		loadArticles(null, null);

	}

	/**
	 * Sends one page request, and callers set pageNum first. The layout and value only pass
	 * through to ArticleListCallback.
	 */
	private void loadArticles(PullToRefreshLayout pullToRefreshLayout,
			String value) {
		startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_detail_page_result");
		// Page numbers are sent as strings by appending an empty string.
		params.put("pageNum", pageNum + "");
		params.put("pageSize", pageSize + "");
		params.put("userid", MainActivity.userId);
		httpClient.post(
				com.renvivex.mengmeng.team.AppUrls.articleUrl, params,
				new ArticleListCallback(this, pullToRefreshLayout, value));
	}

	@Override
	protected void registerListener() {
	}

	@Override
	protected void loadData() {
	}

	// Floats the praise icon upward from the tapped view while rotating it.
	public final void playPraiseAnimation(ImageView praiseAnimationView) {

		int[] location = new int[2];
		praiseAnimationView.getLocationInWindow(location);

		int[] location2 = new int[2];
		// If mainLayout is null, location2 stays {0,0} and the raw window y is used.
		if (mainLayout != null) {
			mainLayout.getLocationInWindow(location2);
		}
		int fromXDelta = location[0];
		// Makes the start y relative to the main layout, minus 48. Example: an icon at window y
		// 600 in a layout at y 100 gives fromYDelta 452 and toYDelta 152.
		int fromYDelta = location[1] - location2[1] - 48;
		int toXDelta = fromXDelta;
		int toYDelta = fromYDelta - 300;
		Animation translateAnimation = new TranslateAnimation(fromXDelta,
				toXDelta, fromYDelta, toYDelta);
		translateAnimation.setDuration(3000);

		// From and to scales are both 2.0, so the icon is held at double size about its center
		// instead of growing.
		Animation scaleAnim = new ScaleAnimation(2.0f, 2.0f, 2.0f, 2.0f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(3000);

		PraiseRotateAnimation rotate = new PraiseRotateAnimation(-15.0f, 20.0f);
		rotate.setDuration(3000);

		// With sharing set to true, the decelerate interpolator applies to all three 3000 ms
		// animations, so the rise slows toward its end.
		AnimationSet animSet = new AnimationSet(true);
		animSet.setInterpolator(new DecelerateInterpolator(2.0f));
		animSet.addAnimation(rotate);
		animSet.addAnimation(scaleAnim);
		animSet.addAnimation(translateAnimation);
		// Keeps the icon in its final raised, rotated state after the animation ends.
		animSet.setFillAfter(true);

		praiseView.startAnimation(animSet);
	}

	/**
	 * Posts a like for one segment of the article to the article URL; LikeCallback gets the count
	 * text and icon. No progress dialog is opened, unlike the page load.
	 */
	public final void praise(Article article, int segmentId, String articleId,
			ImageView para_iv_good1, TextView para_tv_good1) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("segmentId", segmentId);
		params.put("articleId", articleId);
		params.put("articleAuthorId", article.getAuthorId());
		httpClient.post(
				com.renvivex.mengmeng.team.AppUrls.articleUrl, params,
				new LikeCallback(this, para_tv_good1, para_iv_good1));
	}

	/**
	 * Sends the same parameters as praise, but with the unlike action and LikeCallback2 as the
	 * handler.
	 */
	public final void cancelPraise(Article article, int segmentId,
			String articleId, ImageView para_iv_good1, TextView para_tv_good1) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "qu_xiao_dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("segmentId", segmentId);
		params.put("articleId", articleId);
		params.put("articleAuthorId", article.getAuthorId());
		httpClient
				.post(com.renvivex.mengmeng.team.AppUrls.articleUrl,
						params,
						new LikeCallback2(this, para_tv_good1,
								para_iv_good1));
	}


	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		pageNum = 1;
		loadArticles(pullToRefreshLayout, "refresh");
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Advanced before the request; starting from 1, two load-mores leave pageNum at 3, so the
		// third asks for page 4.
		pageNum += 1;
		loadArticles(pullToRefreshLayout, "loadMore");
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_up_in,
				R.anim.push_buttom_out);
	}

}
