/*
 * Shows one activity's details to its initiator: the same header, info, content and like animation
 * as the participant screen, plus vote results and a list of participant feedback. onCreate reads
 * the activity id from the intent extra before initView binds the widgets and creates the
 * SignUpAdapter and an empty comment list. While loadOnResume is true, each onResume shows a
 * progress dialog and posts get_zui_xin_huo_dong, passing the reply to DetailLoadCallback. Like
 * and unlike post their own actions to the same URL, each with its own callback. Those callbacks
 * and loadHandler are built with this activity, and most fields are package-private, so classes in
 * this package can use them as shared state.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.HuoDongComment;
import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.ListViewForScrollView;
import com.renvivex.mengmeng.view.PraiseRotateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起人查看活动详细界面
 */
public class HuoDongDetailFaQiRenActivity extends BaseActivity {

	// 标题
	TextView activityNameText;
	TextView timeAddressText;
	// 发起人
	ImageView coverImage;
	ImageView headImage;
	ImageView levelImage;
	TextView initiatorNameText;
	TextView hotText;
	LinearLayout forwardLayout;
	TextView forwardNumText;
	LinearLayout praiseLayout;
	TextView praiseNumText;
	LinearLayout commentLayout;
	TextView commentNumText;
	ImageView praiseImage;

	// 基本信息
	TextView activityPhoneText;
	TextView locationText;
	TextView mapText;
	TextView calendarText;
	TextView timeText;
	TextView budgetText;
	TextView signUpDeadlineText;
	
	// 内容
	WebView contentWebView;

	// 活动参与反馈调查
	TextView voteContentText;
	TextView option1Text;
	TextView option2Text;
	TextView option3Text;
	TextView option4Text;
	TextView option1NumText;
	TextView option2NumText;
	TextView option3NumText;
	TextView option4NumText;
	RelativeLayout voteResultLayout;
	LinearLayout voteResultContainer;
	ImageView greenImage;
	ImageView blueImage;
	
	// 参与反馈列表
	ListViewForScrollView commentListView;
	/**
	 * Both the adapter and the list are created in initView, so they are null until onCreate has
	 * run.
	 */
	SignUpAdapter commentAdapter;
	List<HuoDongComment> commentList;
	
	private ImageButton backButton;
	
	/**
	 * praiseAnimView is what the like animation moves, and rootLayout is the frame its offsets are
	 * measured from. If the rootLayout lookup fails, it stays null and the offset is zero.
	 */
	private ImageView praiseAnimView;
	private ViewGroup rootLayout;
	
	View dividerView;
	
	Settings huoDongInfo = new Settings();
	
	/**
	 * Gates the detail request in onResume; while true, every return to the foreground repeats the
	 * request and the progress dialog.
	 */
	boolean loadOnResume = true;
	private ScrollView scrollView;

	@Override
	protected void initView(View rootView) {
		rootLayout = (ViewGroup) rootView.findViewById(R.id.tv_duizhantai_more);
		praiseAnimView = (ImageView) rootView.findViewById(R.id.iv_anim1);

		// 返回
		backButton = (ImageButton) rootView.findViewById(R.id.ib_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		coverImage = (ImageView) rootView.findViewById(R.id.iv_fengmian);
		headImage = (ImageView) rootView.findViewById(R.id.iv_head);
		levelImage = (ImageView) rootView.findViewById(R.id.iv_level);
		initiatorNameText = (TextView) rootView.findViewById(R.id.tv_faqiren_name);
		activityNameText = (TextView) rootView.findViewById(R.id.tv_huodong_name);
		timeAddressText = (TextView) rootView.findViewById(R.id.tv_huodong_time_address);
		hotText = (TextView) rootView.findViewById(R.id.tv_redu);

		forwardLayout = (LinearLayout) rootView.findViewById(R.id.ll_zhuanfa);
		forwardNumText = (TextView) rootView.findViewById(R.id.tv_zhuanfa_num);
		praiseLayout = (LinearLayout) rootView.findViewById(R.id.ll_dianzan);
		praiseNumText = (TextView) rootView.findViewById(R.id.tv_dianzan_num);
		commentLayout = (LinearLayout) rootView.findViewById(R.id.ll_pinglun);
		commentNumText = (TextView) rootView.findViewById(R.id.tv_pinglun_num);
		praiseImage = (ImageView) rootView.findViewById(R.id.iv_dianzan);

		activityPhoneText = (TextView) rootView.findViewById(R.id.tv_huodong_phone);
		locationText = (TextView) rootView.findViewById(R.id.tv_location);
		mapText = (TextView) rootView.findViewById(R.id.tv_ditu);
		calendarText = (TextView) rootView.findViewById(R.id.tv_rili);
		timeText = (TextView) rootView.findViewById(R.id.tv_shijian);
		budgetText = (TextView) rootView.findViewById(R.id.tv_yusuan);
		signUpDeadlineText = (TextView) rootView.findViewById(R.id.tv_baoming_juezhiriqi);
		contentWebView = (WebView) rootView.findViewById(R.id.tv_huodong_neirong);
		
		// 调查
		voteContentText = (TextView) rootView.findViewById(R.id.tv_toupiao_content);
		option1Text = (TextView) rootView.findViewById(R.id.tv_xuanxiang1);
		option2Text = (TextView) rootView.findViewById(R.id.tv_xuanxiang2);
		option3Text = (TextView) rootView.findViewById(R.id.tv_xuanxiang3);
		option4Text = (TextView) rootView.findViewById(R.id.tv_xuanxiang4);
		option1NumText = (TextView) rootView.findViewById(R.id.tv_xuanxiang1_num);
		option2NumText = (TextView) rootView.findViewById(R.id.tv_xuanxiang2_num);
		option3NumText = (TextView) rootView.findViewById(R.id.tv_xuanxiang3_num);
		option4NumText = (TextView) rootView.findViewById(R.id.tv_xuanxiang4_num);
		
		View huangImage = rootView.findViewById(R.id.iv_huang);
		View hongImage = rootView.findViewById(R.id.iv_hong);
		greenImage = (ImageView) rootView.findViewById(R.id.iv_lv);
		blueImage = (ImageView) rootView.findViewById(R.id.iv_lan);
		voteResultContainer = (LinearLayout) rootView.findViewById(R.id.ll_toupiao_result);
		voteResultLayout = (RelativeLayout) rootView.findViewById(R.id.rl_toupiao_result);
		dividerView = rootView.findViewById(R.id.line11);
		// 参与反馈列表
		commentListView = (ListViewForScrollView) rootView.findViewById(R.id.lv);
		// A zero divider height leaves no gap between feedback rows.
		commentListView.setDividerHeight(0);
		
		scrollView = (ScrollView) rootView.findViewById(R.id.sv);
		// Called before the first layout pass, so it only sets the starting scroll position to the
		// top.
		scrollView.smoothScrollTo(0, 0);
		
		commentAdapter = new SignUpAdapter(this);
		commentList = new ArrayList<HuoDongComment>();
	}

	String activityId;
	
	@Override
	protected void loadData() {
		// Casts the SER_KEY extra to String; a non-String extra throws ClassCastException, and a
		// missing one leaves activityId null.
		Object data = getIntent().getSerializableExtra(SER_KEY);
		activityId = (String) data;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData must precede the first onResume request, because that request sends activityId
		// as huoDongId.
		View rootView = layoutInflater.inflate(R.layout.activity_huo_dong_detail_fa_qi_ren, null);
		setContentView(rootView);
		loadData();
		initView(rootView);
	}

	/**
	 * Created by a field initializer with this activity, so it exists before onCreate.
	 */
	Handler loadHandler = new DetailMessageHandler2(this);

	@Override
	protected void onResume() {
		super.onResume();
		// The request is built inline here rather than in a separate method, with the same action
		// and parameters as the participant screen but a different callback.
		if (loadOnResume) {
			startProgressDialog("");
			HttpClient httpClient = HttpClientFactory.getClient();
			RequestParams params = new RequestParams();
			params.put("action", "get_zui_xin_huo_dong");
			params.put("userid", MainActivity.userId);
			params.put("huoDongId", activityId);
			httpClient.post(AppUrls.activityUrl, params, new DetailLoadCallback(this));
		}
	}

	@Override
	protected void registerListener() {
	}

	public final void playPraiseAnimation(final ImageView v) {
		// Example: with the tapped view at window (120, 1000) and rootLayout at (0, 200), dx is
		// 120 and dy is 1000 - 200 - 48 = 752, so the image rises from y 752 to 452 while x stays
		// at 120.
		int[] startLoc = new int[2];
		v.getLocationInWindow(startLoc);
		int toX = startLoc[0];
		int toY = startLoc[1];
		
		int vWidth = v.getWidth();
		int vHeight = v.getHeight();
		
		int[] rootLoc = new int[2];
		if (rootLayout != null) {
			rootLayout.getLocationInWindow(rootLoc);
		}
		
		int y = rootLoc[1];
		int dx = toX;
		int dy = toY - y;
		dy -= 48;// 动画的误差
		int dyEnd = -300;// 终点高度

		// These offsets are pixels relative to praiseAnimView's own layout position.
		Animation translateAnimation = new TranslateAnimation(dx, dx, dy, dy + dyEnd);

		long animDuration = 3000l;
		translateAnimation.setDuration(animDuration);

		Animation scaleAnim = new ScaleAnimation(2, 2, 2, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(animDuration);
		float rotateStart = -15f;
		float rotateEnd = 20f;
		Animation rotateAnimation = new PraiseRotateAnimation(rotateStart, rotateEnd);
		rotateAnimation.setDuration(animDuration);

		// The shared DecelerateInterpolator makes rotation, the constant 2x scale and the rise
		// ease out together. fillAfter holds the final raised frame once the 3000 ms end.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(new DecelerateInterpolator(2));
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(scaleAnim);
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillAfter(true);

		praiseAnimView.startAnimation(animationSet);
	}

	/**
	 * Posts dian_zan without a progress dialog, passing the views to FaQiRenLikeIncrementCallback
	 * as like-count text, user-count text, then image, which differs from the parameter order.
	 */
	public final void praise(final ImageView praiseImageImpl, final TextView userCountText, final TextView praiseNumText2) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("huoDongId", activityId);
		httpClient.post(AppUrls.activityUrl, params, new FaQiRenLikeIncrementCallback(this, praiseNumText2, userCountText, praiseImageImpl));
	}

	/**
	 * Counterpart of praise: posts qu_xiao_dian_zan and hands the views, in the same reordered
	 * form, to FaQiRenLikeDecrementCallback.
	 */
	public final void cancelPraise(final ImageView isPraisedImage2, final TextView userCountText, final TextView praiseNumText2) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "qu_xiao_dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("huoDongId", activityId);
		httpClient.post(AppUrls.activityUrl, params, new FaQiRenLikeDecrementCallback(this, praiseNumText2, userCountText, isPraisedImage2));
	}

}
