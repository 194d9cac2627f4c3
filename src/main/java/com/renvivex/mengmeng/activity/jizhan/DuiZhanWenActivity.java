/*
 * Shows a two-sided article screen for a defender user and a challenger user, both read from the
 * intent, with each article taken from its user's getAttributes(). The isShoulei flag picks the
 * side, and bindUser and bindArticle fill the header and rebuild the segment views for that side.
 * Clicking the indicate or botiao image flips the flag and runs refreshViews. The request methods
 * post to AppUrls endpoints and pass the views to update to callback classes, which report back
 * through the three package-visible handlers. initView must call loadData before the first bind,
 * because both bind methods read shouleiUser and tiaoZhanUser.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.graphics.Color;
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.view.PraiseRotateAnimation;

import java.util.List;

//对战文正文


public class DuiZhanWenActivity extends BaseActivity {

	/**
	 * Clicking it while the defender side is shown switches to the challenger side.
	 */
	private ImageView indicateView;
	/**
	 * Slider image that is animated and re-skinned on each switch; clicking it while the
	 * challenger side is shown switches back.
	 */
	private ImageView botiaoView;

	User shouleiUser;
	User tiaoZhanUser;
	/**
	 * Read by bindUser, bindArticle and onClick; starting at true means the first render shows the
	 * defender side.
	 */
	boolean isShoulei = true;//是否是守擂方

    /**
     * Replaced in bindArticle before any use, so the empty Article only holds the field until the
     * first bind.
     */
    Article currentArticle = new Article();//文章

	private ImageView headView;//用户头像
	private ImageView levelView;//用户Level徽章

	private TextView nameText;//用户名称
	Button guanZhuButton;//关注按钮

	private TextView timeText;//时间
	private TextView reduText;//热度

	private Button typeButton;//类型按钮
	private TextView yinYongText;//引用多少篇
	private TextView biaoQianText;//标签
	private TextView dashangText;//打赏数量
	
	private LinearLayout contentLayout;//文章容器

	/**
	 * Segments of the side currently shown, reassigned on every bindArticle.
	 */
	private List<Ad> segments;

	/**
	 * Its window position is the vertical reference for the praise animation; if it is null the
	 * reference stays at 0.
	 */
	private ViewGroup moreLayout;
	private ImageView anim1View;

	/**
	 * The first time each side is shown, bindArticle asks the server for the collect state instead
	 * of trusting Article.isCollected(); these flags make that happen once per side.
	 */
	private boolean firstShouleiLoad = true;
	private boolean firstTiaoZhanLoad = true;

	/**
	 * Package-visible so callback classes in this package can post results back onto this
	 * activity.
	 */
	Handler guanZhuHandler = new DuiZhanWenStringHandler(this);
	Handler shouCangHandler = new DuiZhanWenResultHandler(this);
	Handler dianZanHandler = new DuiZhanWenActionHandler(this);

	@Override
	protected void loadData() {
		// Both extras must be present, since bindUser and bindArticle dereference whichever user
		// is selected.
		shouleiUser = (User) getIntent().getSerializableExtra("shouleiUser");
		tiaoZhanUser = (User) getIntent().getSerializableExtra("tiaoZhanUser");
	}

	// 切换守擂方/挑战方后刷新用户和文章
	private void refreshViews() {
		// User first, then article; both read isShoulei, so the flag must already be flipped.
		bindUser();
		bindArticle();
	}

    @Override
	protected void initView(View rootView) {
		setLeftImageButtonTitleBarBack(rootView);
		setLeftImageButtonTitleBarLine(rootView);
		setLeftCustomTextViewTitleBarBack(rootView,"对战文");
		// Puts the uncollected icon on the right of the title bar; bindArticle later replaces it
		// from the collect state.
		setRightCustomImageTitleBar(rootView, getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.shoucang));
		
		indicateView = (ImageView) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.indicate);
		botiaoView = (ImageView) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.botiao);

		moreLayout = (ViewGroup) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_duizhantai_more);
		anim1View = (ImageView) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.iv_anim1);

        // Must come before bindUser below, which reads shouleiUser.
        loadData();

		headView = (ImageView) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.iv_head);

		levelView = (ImageView) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.iv_level);

		nameText = (TextView) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_name);

		guanZhuButton = (Button) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.btn_guanzhu);

		// Only needs the head, level, name and follow views found above; bindArticle waits until
		// the article views are found.
		bindUser();

		timeText = (TextView) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_time);

		reduText = (TextView) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_redu);

		contentLayout = (LinearLayout) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.ll_content);

		typeButton = (Button) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.btn_type);

		yinYongText = (TextView) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_yinyong);

		biaoQianText = (TextView) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_biaoqian);

		dashangText = (TextView) rootView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_dashang_num);

		bindArticle();

		// Only attaches the two side-switch images; segment and title-bar listeners are attached
		// inside the bind methods.
		registerListener();
	}

	/**
	 * Reassigned on every bindUser call; the initial empty User is never displayed.
	 */
	User currentUser= new User();


	/**
	 * The avatar is loaded from getLastName() with the circular options. The level image uses a
	 * badge icon for verified users and a plain level icon otherwise, both keyed by
	 * getFollowingCount(). The follow button shows the grey followed state when isOnline() is true
	 * and the blue follow state otherwise. A new FollowClickListener6 is attached on each call.
	 */
	private void bindUser(){
		if(isShoulei){
			currentUser = shouleiUser;
		}else{
			currentUser = tiaoZhanUser;
		}
		imageLoader.displayImage(currentUser.getLastName(), headView, optionsCircle);

		if (currentUser.isVerified()) {
			levelView.setBackground(getResources().getDrawable(LevelIconUtil.getLevelBadge(currentUser.getFollowingCount())));
		} else {
			levelView.setBackground(getResources().getDrawable(LevelIconUtil.getLevelIcon(currentUser.getFollowingCount())));
		}

		nameText.setText(currentUser.getEmail());

		if (currentUser.isOnline()) {
			guanZhuButton.setBackground(getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.yiguanzhu));
			guanZhuButton.setTextColor(Color.parseColor("#cccccc"));
			guanZhuButton.setText("已关注");
		} else {
			guanZhuButton.setBackground(getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.guanzhu));
			guanZhuButton.setText("关注");
			guanZhuButton.setTextColor(Color.parseColor("#20b6ff"));
		}

		guanZhuButton.setOnClickListener(new FollowClickListener6(this));
	}

	/**
	 * Chooses the article for the current side and sets the collect icon. It then fills the header
	 * texts and rebuilds one content view per segment with its like and comment listeners.
	 */
	private void bindArticle() {

		if(isShoulei){
			currentArticle = shouleiUser.getAttributes();
		}else{
			currentArticle = tiaoZhanUser.getAttributes();
		}

		// Example: the first switch to the challenger side finds firstTiaoZhanLoad true and calls
		// collectArticle. Switching back to the defender side then finds firstShouleiLoad false
		// and sets the icon from isCollected().
		if(isShoulei && firstShouleiLoad){
			collectArticle();
			firstShouleiLoad = false;
		}else if(!isShoulei && firstTiaoZhanLoad){
			collectArticle();
			firstTiaoZhanLoad = false;
		}else if (currentArticle.isCollected()) {
			tv_title_bar_right.setBackground(getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.yishoucang));
		} else {
			tv_title_bar_right.setBackground(getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.shoucang));
		}
		// Rebuilt on each bind so the collect click acts on the article of the side now shown.
		tv_title_bar_right.setOnClickListener(new CollectClickListener(this, currentArticle, tv_title_bar_right));

		typeButton.setText(currentArticle.getType());
		yinYongText.setText(currentArticle.getQuote());
		biaoQianText.setText(currentArticle.getTag());
		// Appending "" turns the number into text; passing an int to setText would be taken as a
		// string resource id.
		dashangText.setText(currentArticle.getRewardCount() + "");
		reduText.setText(currentArticle.getHeat() + "热度");
		timeText.setText(currentArticle.getTime());
        segments = currentArticle.getSegments();

		// Cleared first so switching sides replaces the segment views instead of appending to
		// them.
		contentLayout.removeAllViews();

        // The first segment uses the layout that also carries the article title and summary, and
        // the rest use the fragment layout. For example, three segments give one full view
        // followed by two fragment views.
        for (int i = 0; i < segments.size(); i++) {
			if (i == 0) {
				View contentView = layoutInflater.inflate(cn.sharesdk.demo.tpl.R.layout.item_dui_zhan_wen, null);

				TextView biaotiText = (TextView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_biaoti);
				TextView zhaiYaoText = (TextView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_zhaiyao);

				biaotiText.setText(currentArticle.getTitle());
				zhaiYaoText.setText(currentArticle.getSummary());

                TextView bianjiTime = (TextView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_release_time);
                TextView piHouTime = (TextView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_lastmodify_time);
                contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_jubao);

				WebView neirongText = (WebView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_segment_neirong);

                TextView zhuanFaText = (TextView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_zhuanfa_num);
                TextView dianZanText = (TextView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_dianzan_num);
                TextView pingLunText = (TextView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_pinglun_num);

                // The release and last-modified time fields are filled from the segment's
                // getTargetUrl() and getTitle().
                bianjiTime.setText(segments.get(i).getTargetUrl());
                piHouTime.setText(segments.get(i).getTitle());

                // Forward, like and comment counters come from impressions, clicks and duration
                // respectively.
                zhuanFaText.setText(segments.get(i).getImpressions() + "");
                dianZanText.setText(segments.get(i).getClicks() + "");
                pingLunText.setText(segments.get(i).getDuration() + "");

				// The segment's HTML description is rendered as UTF-8 with no base URL.
				neirongText.loadDataWithBaseURL(null, segments.get(i).getDescription(), "text/html", "UTF-8", null);

                contentView.findViewById(cn.sharesdk.demo.tpl.R.id.ll_zhuanfa);
                LinearLayout dianZanLayout = (LinearLayout) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.ll_dianzan);
                LinearLayout pingLunLayout = (LinearLayout) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.ll_pinglun);

                ImageView dianZanIcon = (ImageView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.iv_dianzan);

                // A true isVisible() marks the segment as already liked and shows the highlighted
                // heart.
                if (segments.get(i).isVisible()) {
                    dianZanIcon.setBackground(getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.xihuan_gaoliang));
                } else {
                    dianZanIcon.setBackground(getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.xihuan));
                }

                // The icon and count view go to the listener so the like reply can update this
                // segment in place; the comment listener gets segment position, article id and
                // author id.
                dianZanLayout.setOnClickListener(new LikeClickListener(this, dianZanIcon, dianZanText, segments.get(i)));
                pingLunLayout.setOnClickListener(new PingLunClickListener(this, segments.get(i).getPosition(), currentArticle.getId(), currentArticle.getAuthorId()));

				contentLayout.addView(contentView);

			}else{
                // Same filling and wiring as the first segment, but without the title and summary.
                View contentView = layoutInflater.inflate(cn.sharesdk.demo.tpl.R.layout.item_dui_zhan_wen_fragment, null);

                TextView bianjiTime = (TextView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_release_time);
                TextView piHouTime = (TextView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_lastmodify_time);
                contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_jubao);

                WebView neirongText = (WebView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_segment_neirong);

                TextView zhuanFaText = (TextView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_zhuanfa_num);
                TextView dianZanText = (TextView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_dianzan_num);
                TextView pingLunText = (TextView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_pinglun_num);

                bianjiTime.setText(segments.get(i).getTargetUrl());
                piHouTime.setText(segments.get(i).getTitle());

                zhuanFaText.setText(segments.get(i).getImpressions() + "");
                dianZanText.setText(segments.get(i).getClicks() + "");
                pingLunText.setText(segments.get(i).getDuration() + "");

                neirongText.loadDataWithBaseURL(null, segments.get(i).getDescription(), "text/html", "UTF-8", null);

                contentView.findViewById(cn.sharesdk.demo.tpl.R.id.ll_zhuanfa);
                LinearLayout dianZanLayout = (LinearLayout) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.ll_dianzan);
                LinearLayout pingLunLayout = (LinearLayout) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.ll_pinglun);

                ImageView dianZanIcon = (ImageView) contentView.findViewById(cn.sharesdk.demo.tpl.R.id.iv_dianzan);

                if (segments.get(i).isVisible()) {
                    dianZanIcon.setBackground(getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.xihuan_gaoliang));
                } else {
                    dianZanIcon.setBackground(getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.xihuan));
                }

                dianZanLayout.setOnClickListener(new LikeClickListener(this, dianZanIcon, dianZanText, segments.get(i)));
                pingLunLayout.setOnClickListener(new PingLunClickListener(this, segments.get(i).getPosition(), currentArticle.getId(), currentArticle.getAuthorId()));

                contentLayout.addView(contentView);

			}
		}
	}

	// 查询当前用户是否已关注该作者
	static void checkFollowStatus(DuiZhanWenActivity activity, int authorId) {
		// A progress dialog is shown before the request is posted. SendMessageCallback receives
		// the activity and authorId.
		activity.startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("action", "hased_guan_zhu");
		// The static MainActivity.userId identifies the requesting user in every request made by
		// this activity.
		requestParams.put("userid", MainActivity.userId);
		requestParams.put("beiGuanZhuAuthorId", authorId);
		httpClient.post(AppUrls.userUrl, requestParams, new SendMessageCallback(activity, authorId));
	}

    /**
     * Queries the collect state of currentArticle, so it must run after bindArticle has assigned
     * that field; the reply goes to CollectStatusCallback.
     */
    private void collectArticle() {
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("action", "hased_shou_cang");
        requestParams.put("userid", MainActivity.userId);
        requestParams.put("beiShouCangArticleId", currentArticle.getId());
        httpClient.post(AppUrls.userUrl, requestParams, new CollectStatusCallback(this));
    }

	/**
	 * The author id comes from currentArticle, not from the arguments; LikeIncrementCallback
	 * receives the count and icon to update.
	 */
	public final void likeSegment(int position, String articleId, final ImageView imageView, final TextView textView) {
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("action", "dian_zan");
        requestParams.put("userid", MainActivity.userId);
        requestParams.put("segmentId", position);
        requestParams.put("articleId", articleId);
        requestParams.put("articleAuthorId", currentArticle.getAuthorId());
        httpClient.post(AppUrls.articleUrl, requestParams, new LikeIncrementCallback(this, textView, imageView));
    }


	/**
	 * The animation plays on anim1View, while img only supplies the start position. Y runs from
	 * startY - endY - 48 to 300 px above that; for example, startY 900 and endY 200 give 652 to
	 * 352. X stays at startX, scale is a fixed 2x about the centre and the rotation is built from
	 * -15 to 20. All three run for 3000 ms under one shared decelerate interpolator of factor 2.
	 */
	public final void playPraiseAnimation(ImageView img) {
		int[] start_location = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
		img.getLocationInWindow(start_location);// 获取按钮在窗口中的X、Y坐标（也是动画开始的坐标）

		int startX = start_location[0];
		int startY = start_location[1];
		int imgWidth = img.getWidth();
		int imgHeight = img.getHeight();

		int[] end_location = new int[2];
		if (null != moreLayout) {
			moreLayout.getLocationInWindow(end_location);
		}
		
		TranslateAnimation translateAnimation = new TranslateAnimation(startX, startX,

		startY - end_location[1] - 48, startY - end_location[1] - 48 - 300);
		translateAnimation.setDuration(3000);

		ScaleAnimation scaleAnimation = new ScaleAnimation(2, 2, 2, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(3000);

		PraiseRotateAnimation rotateAnimation = new PraiseRotateAnimation(-15, 20);
		rotateAnimation.setDuration(3000);

		AnimationSet animationSet = new AnimationSet(true);

		animationSet.setInterpolator(new DecelerateInterpolator(2));

		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);

		// Keeps the end frame after the 3000 ms instead of snapping back.
		animationSet.setFillAfter(true);

		anim1View.startAnimation(animationSet);

	}


	/**
	 * Removes the article from the user's collection; CollectCallback2 gets the title-bar view to
	 * update.
	 */
	public final void cancelCollect(Article article, TextView textView) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("action", "qu_xiao_shou_cang");
		requestParams.put("userid", MainActivity.userId);
		requestParams.put("beiShouCangArticleId", article.getId());
		httpClient.post(AppUrls.userUrl, requestParams, new CollectCallback2(this, textView));
	}

	/**
	 * Sends the follow request for the given author; the reply is handled by FollowedCallback2.
	 */
	public final void followUser(String userId) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("action", "guan_zhu");
		requestParams.put("userid", MainActivity.userId);
		requestParams.put("beiGuanZhuAuthorId", userId);
		httpClient.post(AppUrls.userUrl, requestParams, new FollowedCallback2(this));
	}


	/**
	 * Mirror of likeSegment with the cancel action; LikeDecrementCallback receives the same count
	 * and icon views.
	 */
	public final void cancelLikeSegment(int position, String articleId, final ImageView imageView, final TextView textView) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("action", "qu_xiao_dian_zan");
		requestParams.put("userid", MainActivity.userId);
		requestParams.put("segmentId", position);
		requestParams.put("articleId", articleId);
		requestParams.put("articleAuthorId", currentArticle.getAuthorId());
		httpClient.post(AppUrls.articleUrl, requestParams, new LikeDecrementCallback(this, textView, imageView));
	}

	/**
	 * Adds the article to the user's collection; CollectSuccessCallback gets the title-bar view to
	 * update.
	 */
	public final void collectArticleOnServer(Article article, TextView textView) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("action", "shou_cang");
		requestParams.put("userid", MainActivity.userId);
		requestParams.put("beiShouCangArticleId", article.getId());
		httpClient.post(AppUrls.userUrl, requestParams, new CollectSuccessCallback(this, textView));
	}

	/**
	 * Sends the unfollow request for the given author; the reply is handled by FollowCallback.
	 */
	public final void cancelFollowUser(String userId) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("action", "qu_xiao_guan_zhu");
		requestParams.put("userid", MainActivity.userId);
		requestParams.put("beiGuanZhuAuthorId", userId);
		httpClient.post(AppUrls.userUrl, requestParams, new FollowCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View rootView = layoutInflater.inflate(cn.sharesdk.demo.tpl.R.layout.activity_dui_zhan_wen, null);
		setContentView(rootView);

		// initView itself calls loadData, so onCreate does not call it here.
		initView(rootView);

	}

	/**
	 * Each image only acts when its opposite side is shown, so clicking the active side does
	 * nothing. A switch slides botiaoView by its own width over 300 ms and keeps the end position.
	 * It then swaps the slider background, flips isShoulei and rebinds.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case cn.sharesdk.demo.tpl.R.id.indicate:
			if(isShoulei){
				AnimationSet animationSet = new AnimationSet(true);
				AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
				TranslateAnimation translateAnimation1 = new TranslateAnimation(
				        Animation.RELATIVE_TO_SELF, 0f, 
				        Animation.RELATIVE_TO_SELF, 1f, 
				        Animation.RELATIVE_TO_SELF, 0f,
				        Animation.RELATIVE_TO_SELF, 0f);

				animationSet.addAnimation(translateAnimation1);
				animationSet.setFillAfter(true);// 保持动画状态
				animationSet.setDuration(300);
				botiaoView.startAnimation(animationSet);
				// 启动动画

				
				// 设置背景
				botiaoView.setBackground(getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.huadong_anniu_tiaozhan));
				
				// Must be set before refreshViews, which reads the flag to choose the user and
				// article.
				isShoulei = false;
				refreshViews();
			}
			break;
		case cn.sharesdk.demo.tpl.R.id.botiao:
			if(!isShoulei){
								
				AnimationSet animationSet = new AnimationSet(true);
				AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
				TranslateAnimation translateAnimation1 = new TranslateAnimation(
				        Animation.RELATIVE_TO_SELF, 1f, 
				        Animation.RELATIVE_TO_SELF, 0f, 
				        Animation.RELATIVE_TO_SELF, 0f,
				        Animation.RELATIVE_TO_SELF, 0f);

				animationSet.addAnimation(translateAnimation1);
				animationSet.setFillAfter(true);// 保持动画状态
				animationSet.setDuration(300);
				botiaoView.startAnimation(animationSet);				
				// 启动动画

				// 设置背景
				botiaoView.setBackground(getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.huadong_anniu_shoulei));
				isShoulei = true;
				refreshViews();
			}
			break;

		}
	}
	@Override
	protected void registerListener() {
		indicateView.setOnClickListener(this);
		botiaoView.setOnClickListener(this);

	}
}
