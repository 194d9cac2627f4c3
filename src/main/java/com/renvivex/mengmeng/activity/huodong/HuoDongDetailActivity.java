/*
 * Shows one activity's details to a participant, with vote and sign-up sections. onCreate reads
 * the activity id from the intent extra in loadData before initView binds the layout widgets to
 * fields. While firstLoad is true, each onResume posts a detail request whose reply goes to
 * DetailDataCallback. Sign-up, vote, like and unlike post to the same activity URL with a
 * different action value, each handing the reply to its own callback class. Those callbacks and
 * the three Handler fields are built with this activity, and most fields are package-private, so
 * classes in this package can read or write them as shared state.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.renvivex.mengmeng.view.PraiseRotateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动报名详细界面
 */
public class HuoDongDetailActivity extends BaseActivity {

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

	// 调查
	RelativeLayout voteLayout;
	TextView voteContentText;
	Button voteButton;
	TextView voteText;
	TextView option1Text;
	TextView option2Text;
	TextView option3Text;
	TextView option4Text;
	TextView option1NumText;
	TextView option2NumText;
	TextView option3NumText;
	TextView option4NumText;
	ImageView greenImage;
	ImageView blueImage;
	LinearLayout option1Layout;
	LinearLayout option2Layout;
	LinearLayout option3Layout;
	LinearLayout option4Layout;
	LinearLayout voteResultLayout;
	
	/**
	 * Selection state of the four vote options, all unchecked at start; vote sends each as a
	 * Boolean parameter, so an untouched option goes out as false.
	 */
	boolean option1Checked = false;
	boolean option2Checked = false;
	boolean option3Checked = false;
	boolean option4Checked = false;
	
	// 填写报名信息
	RelativeLayout signUpLayout;
	EditText phoneEdit;
	EditText wechatEdit;
	EditText qqEdit;
	EditText ageEdit;
	
	/**
	 * Id of the activity shown, set from the intent extra in loadData and sent as huoDongId by
	 * loadDetail, vote, praise and cancelPraise, so it must be set before any of them runs.
	 */
	String activityId;
	
	Button signUpButton;
	String signUpPhone;
	String signUpWechat;
	String signUpQq;
	String signUpAge;
	
	// 已报名
	RelativeLayout signUpInfoLayout;
	ImageView signUpHeadImage;
	TextView signUpNameText;
	TextView signUpPhoneText;
	TextView signUpWechatText;
	TextView signUpQqText;
	TextView signUpAgeText;
	
	private View rootView;

	private ImageButton backButton;
	
	Settings huoDongInfo = new Settings();
	List<HuoDongComment> praiseUsers = new ArrayList<HuoDongComment>();

	/**
	 * onResume calls loadDetail only while this is true, so setting it false stops the reload each
	 * time the screen returns to the foreground.
	 */
	boolean firstLoad = true;
	
	/**
	 * The view that playPraiseAnimation actually moves; the ImageView passed to that method only
	 * supplies the start position.
	 */
	private ImageView praiseAnimView;
	/**
	 * Reference frame for the like animation: its window position is subtracted from the tapped
	 * view's. If the lookup in initView finds nothing, this stays null, the origin array stays {0,
	 * 0} and no offset is subtracted.
	 */
	private ViewGroup rootLayout;

	@Override
	protected void initView(View rootView) {
		rootLayout = (ViewGroup) rootView.findViewById(R.id.tv_duizhantai_more);
		praiseAnimView = (ImageView) rootView.findViewById(R.id.iv_anim1);
		
		// 返回
		backButton = (ImageButton) rootView.findViewById(R.id.ib_back);
		backButton.setOnClickListener(new DetailFinishClickListener(this));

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

		// 投票
		voteLayout = (RelativeLayout) rootView.findViewById(R.id.rl_toupiao);
		voteContentText = (TextView) rootView.findViewById(R.id.tv_toupiao_content);
		voteButton = (Button) rootView.findViewById(R.id.btn_toupiao);
		voteText = (TextView) rootView.findViewById(R.id.tv_toupiao);

		option1Text = (TextView) rootView.findViewById(R.id.tv_xuanxiang1);
		option2Text = (TextView) rootView.findViewById(R.id.tv_xuanxiang2);
		option3Text = (TextView) rootView.findViewById(R.id.tv_xuanxiang3);
		option4Text = (TextView) rootView.findViewById(R.id.tv_xuanxiang4);
		option1NumText = (TextView) rootView.findViewById(R.id.tv_xuanxiang1_num);
		option2NumText = (TextView) rootView.findViewById(R.id.tv_xuanxiang2_num);
		option3NumText = (TextView) rootView.findViewById(R.id.tv_xuanxiang3_num);
		option4NumText = (TextView) rootView.findViewById(R.id.tv_xuanxiang4_num);
		
		option1Layout = (LinearLayout) rootView.findViewById(R.id.ll_xuanxiang1);
		option2Layout = (LinearLayout) rootView.findViewById(R.id.ll_xuanxiang2);
		option3Layout = (LinearLayout) rootView.findViewById(R.id.ll_xuanxiang3);
		option4Layout = (LinearLayout) rootView.findViewById(R.id.ll_xuanxiang4);
		
		rootView.findViewById(R.id.iv_huang);
		rootView.findViewById(R.id.iv_hong);
		greenImage = (ImageView) rootView.findViewById(R.id.iv_lv);
		blueImage = (ImageView) rootView.findViewById(R.id.iv_lan);

		// 填写报名信息
		signUpLayout = (RelativeLayout) rootView.findViewById(R.id.rl_tianxie_baoming);
		phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
		wechatEdit = (EditText) rootView.findViewById(R.id.et_wechat);
		qqEdit = (EditText) rootView.findViewById(R.id.et_qq);
		ageEdit = (EditText) rootView.findViewById(R.id.et_age);
		signUpButton = (Button) rootView.findViewById(R.id.btn_baoming);
		// 已报名
		signUpInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_baoming_xinxi);
		signUpHeadImage = (ImageView) rootView.findViewById(R.id.iv_baoming_head);
		signUpNameText = (TextView) rootView.findViewById(R.id.tv_baoming_name);
		signUpPhoneText = (TextView) rootView.findViewById(R.id.tv_baoming_phone);
		signUpWechatText = (TextView) rootView.findViewById(R.id.tv_baoming_wechat);
		signUpQqText = (TextView) rootView.findViewById(R.id.tv_baoming_qq);
		signUpAgeText = (TextView) rootView.findViewById(R.id.tv_baoming_age);
		
		voteResultLayout = (LinearLayout) rootView.findViewById(R.id.ll_toupiao_result);
	}

	/**
	 * Handler fields are set by field initializers, so they exist before onCreate runs.
	 */
	Handler loadHandler = new DetailPieChartHandler(this);

	/**
	 * Opens a progress dialog, then posts get_zui_xin_huo_dong with the current user and
	 * activityId; DetailDataCallback, built with this activity, receives the reply.
	 */
	final void loadDetail() {
		startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_zui_xin_huo_dong");
		params.put("userid", MainActivity.userId);
		params.put("huoDongId", activityId);
		httpClient.post(AppUrls.activityUrl, params, new DetailDataCallback(this));
	}

	// 提交报名信息
	static void signUp(HuoDongDetailActivity activity, String userId, int huoDongId, String phone, String weChat,
			String qq, String age) {
		// Static and given the activity explicitly; the caller supplies the user id and an int
		// activity id instead of the activityId string field, and the four contact values are sent
		// as given, unchecked here.
		activity.startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "bao_ming");
		params.put("userid", userId);
		params.put("huoDongId", huoDongId);
		params.put("phone", phone);
		params.put("weChat", weChat);
		params.put("qq", qq);
		params.put("age", age);
		httpClient.post(AppUrls.activityUrl, params, new SignUpResponseHandler(activity));
	}

	// 提交投票选项
	static void vote(HuoDongDetailActivity activity) {
		// Sends the four option flags as Boolean parameters; for example, with options 1 and 3
		// picked it sends true, false, true, false. Nothing here limits how many may be true.
		// VoteResponseHandler gets the reply.
		activity.startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "tou_piao");
		params.put("userid", MainActivity.userId);
		params.put("huoDongId", activity.activityId);
		params.put("xuanXiang1", Boolean.valueOf(activity.option1Checked));
		params.put("xuanXiang2", Boolean.valueOf(activity.option2Checked));
		params.put("xuanXiang3", Boolean.valueOf(activity.option3Checked));
		params.put("xuanXiang4", Boolean.valueOf(activity.option4Checked));
		httpClient.post(AppUrls.activityUrl, params, new VoteResponseHandler(activity));
	}
	
	@Override
	protected void loadData() {
		// Casts the SER_KEY extra to String; a non-String extra throws ClassCastException, and a
		// missing one leaves activityId null.
		Object data = getIntent().getSerializableExtra(SER_KEY);
		activityId = (String) data;
	}

	Handler voteHandler = new DetailRefreshHandler(this);
	
	@Override
	protected void registerListener() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData runs before initView, so activityId is already set when widgets are bound and
		// when onResume fires the first request.
		rootView = layoutInflater.inflate(R.layout.activity_huo_dong_detail, null);
		setContentView(rootView);
		loadData();
		initView(rootView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume follows onCreate on first show and runs again on every return to the
		// foreground, so the detail request repeats each time while firstLoad stays true.
		if (firstLoad) {
			loadDetail();
		}
	}

	Handler signUpHandler = new DetailMessageHandler(this);

	public final void playPraiseAnimation(final ImageView v) {
		// Position of the tapped view relative to rootLayout: a view at window (200, 900) with the
		// root at (0, 150) gives dx 200 and dy 900 - 150 - 48 = 702, so the animation rises from y
		// 702 to 402 at a fixed x of 200.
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

		// TranslateAnimation offsets are pixels relative to praiseAnimView's own laid-out
		// position, not window coordinates.
		Animation translateAnimation = new TranslateAnimation(dx, dx, dy, dy + dyEnd);

		long animDuration = 3000l;
		translateAnimation.setDuration(animDuration);

		// From and to scales are both 2 about the view centre, so the image is drawn doubled for
		// the whole run rather than growing.
		Animation scaleAnim = new ScaleAnimation(2, 2, 2, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(animDuration);
		float rotateStart = -15f;
		float rotateEnd = 20f;
		Animation rotateAnimation = new PraiseRotateAnimation(rotateStart, rotateEnd);
		rotateAnimation.setDuration(animDuration);

		// Passing true shares one interpolator across the children, so the factor-2 deceleration
		// slows rotation and rise together. fillAfter keeps the end state, leaving the image
		// raised after the 3000 ms.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(new DecelerateInterpolator(2));
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(scaleAnim);
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillAfter(true);

		praiseAnimView.startAnimation(animationSet);
	}

	/**
	 * Posts dian_zan without a progress dialog. The views go to LikeIncrementCallback in a
	 * different order from the parameters: the like-count text first, then the user-count text,
	 * then the image.
	 */
	public final void praise(final ImageView praiseImageImpl, final TextView userCountText, final TextView praiseNumText2) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("huoDongId", activityId);
		httpClient.post(AppUrls.activityUrl, params, new LikeIncrementCallback(this, praiseNumText2, userCountText, praiseImageImpl));
	}

	/**
	 * Counterpart of praise: posts qu_xiao_dian_zan, with the same argument reordering, into
	 * LikeDecrementCallback.
	 */
	public final void cancelPraise(final ImageView isPraisedImage2, final TextView userCountText, final TextView praiseNumText2) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "qu_xiao_dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("huoDongId", activityId);
		httpClient.post(AppUrls.activityUrl, params, new LikeDecrementCallback(this, praiseNumText2, userCountText, isPraisedImage2));
	}

}
