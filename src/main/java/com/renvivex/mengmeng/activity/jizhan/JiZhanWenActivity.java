/*
 * Shows one article and its author, where the article is the Article passed in the intent under
 * SER_KEY. Each onResume inflates the layout, and initView then posts three requests:
 * check_all_article, the author's user info and the article itself, each answered by its own
 * callback. Public methods post like, unlike, follow and unfollow requests for
 * MainActivity.userId. playPraiseAnimation floats the praise image upward over the screen. The
 * constructor creates the handlers kept in mainHandler and followHandler.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.PraiseRotateAnimation;

import java.util.List;

public class JiZhanWenActivity extends BaseActivity {
	private View inflatedView;
	Article article;
	ImageView headView;
	ImageView levelView;
	TextView nameView;
	TextView introView;
	Button matchReviewButton;
	Button forecastButton;
	Button managerButton;
	Button statsButton;
	Button oddsButton;
	Button followButton;
	List<Ad> items;
	LinearLayout contentLayout;
	Button typeButton;
	TextView quoteView;
	TextView tagView;
	TextView rewardCountView;
	private ViewGroup moreContainer;
	private ImageView praiseAnimView;
	/**
	 * While true, every onResume rebuilds the content view and runs initView again, which repeats
	 * all of its requests.
	 */
	boolean shouldInflate = true;
	Handler mainHandler;

	/**
	 * The handlers are built at construction, so mainHandler and followHandler are set before
	 * onCreate or onResume runs.
	 */
	public JiZhanWenActivity() {
		new JiZhanWenHandler(this);
		mainHandler = new StringMessageHandler(this);
		followHandler = new PayloadMessageHandler(this);
	}

	// Asks the server whether the current user already follows the given author
	static void checkFollowState(JiZhanWenActivity activity, int authorId) {
		// A progress dialog is shown before posting, and ToggleResultCallback, given the author
		// id, handles the reply.
		activity.startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "hased_guan_zhu");
		params.put("userid", MainActivity.userId);
		params.put("beiGuanZhuAuthorId", authorId);
		httpClient.post(AppUrls.userUrl, params, new ToggleResultCallback(activity, authorId));
	}

	/**
	 * Posts dian_zan for segment segNo of the article. The author id comes from the article field,
	 * so loadData must already have run. JiZhanWenLikeIncrementCallback receives the count view
	 * and the icon.
	 */
	public final void praise(int segNo, String articleId, ImageView iv, TextView tv) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("segmentId", segNo);
		params.put("articleId", articleId);
		params.put("articleAuthorId", article.getAuthorId());
		httpClient.post(AppUrls.articleUrl, params, new JiZhanWenLikeIncrementCallback(this, tv, iv));
	}

	/**
	 * Places the floating praise image by the tapped view's window position relative to
	 * moreContainer. For example, a view at window y 900 with the container at y 200 starts at 900
	 * - 200 - 48 = 652 and ends at 352, which is 300 pixels higher, after 3000 ms.
	 */
	public final void playPraiseAnimation(ImageView imageView) {
		int[] lawn = new int[2];
		int[] output = new int[2];
		imageView.getLocationInWindow(lawn);
		int penX = lawn[0];
		int penY = lawn[1];
		imageView.getWidth();
		imageView.getHeight();
		// Without the container, output stays {0, 0}, so the offsets are measured from the window
		// top.
		if (moreContainer != null) {
			this.moreContainer.getLocationInWindow(output);
		}
		Animation translateAnimation = new TranslateAnimation(
				penX, penX, penY - output[1] - 48, penY - output[1] - 48 - 300);
		translateAnimation.setDuration(3000);
		// Scaling from 2 to 2 keeps the image at double size for the whole run, centred on itself.
		Animation scaleAnimation = new ScaleAnimation(2,
				2, 2, 2, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(3000);
		PraiseRotateAnimation rotateAnimation = new PraiseRotateAnimation(-15, 20f);
		rotateAnimation.setDuration(3000);

		// The shared interpolator makes rotation, scale and movement slow down together, and
		// fillAfter keeps the last frame once the 3000 ms run ends.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(new DecelerateInterpolator(2));
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillAfter(true);
		praiseAnimView.startAnimation(animationSet);
	}

	/**
	 * Posts guan_zhu for the author id given as a string; FollowedStateCallback receives only the
	 * activity.
	 */
	public final void follow(String userId) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "guan_zhu");
		params.put("userid", MainActivity.userId);
		params.put("beiGuanZhuAuthorId", userId);
		httpClient.post(AppUrls.userUrl, params, new FollowedStateCallback(this));
	}

	/**
	 * Same request shape as praise, but with action qu_xiao_dian_zan and the decrement callback.
	 */
	public final void cancelPraise(int segNo, String articleId, ImageView iv, TextView tv) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "qu_xiao_dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("segmentId", segNo);
		params.put("articleId", articleId);
		params.put("articleAuthorId", article.getAuthorId());
		httpClient.post(AppUrls.articleUrl, params, new JiZhanWenLikeDecrementCallback(this, tv, iv));
	}

	/**
	 * Mirror of follow, with action qu_xiao_guan_zhu and UnfollowedStateCallback.
	 */
	public final void unfollow(String userId) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "qu_xiao_guan_zhu");
		params.put("userid", MainActivity.userId);
		params.put("beiGuanZhuAuthorId", userId);
		httpClient.post(AppUrls.userUrl, params, new UnfollowedStateCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (shouldInflate) {
			this.inflatedView = layoutInflater
					.inflate(R.layout.activity_ji_zhan_wen, null);
			setContentView(this.inflatedView);
			initView(this.inflatedView);
		}
	}

	Handler followHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView(View view){
		this.setLeftImageButtonTitleBarBack(view);
		this.setLeftImageButtonTitleBarLine(view);
		this.setLeftCustomTextViewTitleBarBack(view, "技战文");
		this.moreContainer = (ViewGroup)view.findViewById(R.id.tv_duizhantai_more);
		this.praiseAnimView = (ImageView)view.findViewById(R.id.iv_anim1);
		// loadData must run before the requests below, because each of them reads this.article's
		// id or author id.
		loadData();
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "check_all_article");
		params.put("articleAuthorId", this.article.getAuthorId());
		params.put("articleId", this.article.getId());
		params.put("userid", MainActivity.userId);
		httpClient.post(AppUrls.articleUrl, params, new ErrorToastCallback(this));
		this.headView = (ImageView)view.findViewById(R.id.iv_head);
		this.levelView = (ImageView)view.findViewById(R.id.iv_level);
		this.nameView = (TextView)view.findViewById(R.id.tv_name);
		this.introView = (TextView)view.findViewById(R.id.tv_jianjie);
		this.matchReviewButton = (Button)view.findViewById(R.id.iv_bisaifupan);
		this.forecastButton = (Button)view.findViewById(R.id.iv_qianzhanyuce);
		this.managerButton = (Button)view.findViewById(R.id.iv_guanjunzuqiujingli);
		this.statsButton = (Button)view.findViewById(R.id.iv_shujufenxi);
		this.oddsButton = (Button)view.findViewById(R.id.iv_bocaifenxi);
		this.followButton = (Button)view.findViewById(R.id.btn_guanzhu);
		view.findViewById(R.id.btn_dashang);
		httpClient = HttpClientFactory.getClient();
		params = new RequestParams();
		params.put("action", "get_user_info");
		params.put("articleAuthorId", this.article.getAuthorId());
		params.put("userid", MainActivity.userId);
		httpClient.post(AppUrls.userUrl, params, new UserInfoCallback(this));
		this.contentLayout = (LinearLayout)view.findViewById(R.id.ll_content);
		this.typeButton = (Button)view.findViewById(R.id.btn_type);
		this.quoteView = (TextView)view.findViewById(R.id.tv_yinyong);
		this.tagView = (TextView)view.findViewById(R.id.tv_biaoqian);
		this.rewardCountView = (TextView)view.findViewById(R.id.tv_dashang_num);
		// The progress dialog covers the article load, and the activity is passed to
		// ArticleLoadCallback for the reply.
		this.startProgressDialog("");
		httpClient = HttpClientFactory.getClient();
		params = new RequestParams();
		params.put("action", "get_an_article");
		params.put("userid", MainActivity.userId);
		params.put("type", "myself");
		params.put("articleId", this.article.getId());
		httpClient.post(AppUrls.articleUrl, params, new ArticleLoadCallback(this));
		this.registerListener();
	}

	@Override
	protected void loadData(){
		// The intent must carry an Article under SER_KEY, because initView reads it right after
		// this call.
		this.article = (Article)this.getIntent().getSerializableExtra(SER_KEY);
	}

	@Override
	protected void registerListener(){

	}

}
