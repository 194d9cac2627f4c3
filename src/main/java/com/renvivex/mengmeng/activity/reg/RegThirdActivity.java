/*
 * Third registration step: the user picks a favourite team from a popup with two wheels, types a
 * favourite player and submits. loadData asks for the league list through LeagueListCallback.
 * Turning the first wheel matches its name against the league labels to set leagueId, then reloads
 * the second wheel's list through TeamListCallback. Turning the second wheel matches its name
 * against the team list to set teamId. submitRegistration sends the User's fields together with
 * starText and teamId, and ThirdStepHandler handles moving between screens after the animation.
 */
package com.renvivex.mengmeng.activity.reg;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.model.Avatar;
import com.renvivex.mengmeng.model.Badge;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.wheelview.ArrayWheelAdapter;
import com.renvivex.mengmeng.view.wheelview.OnWheelChangedListener;
import com.renvivex.mengmeng.view.wheelview.WheelView;

import java.util.List;

/**
 * 注册第3步
 */
public class RegThirdActivity extends BaseActivity implements
		OnWheelChangedListener {
	EditText teamEdit;
	private EditText starEdit;
	private TextView lastStepText;
	private TextView okText;
	private String teamName;
	String starName;
	private RelativeLayout mainLayout;

	/**
	 * Stays null until initTeamPopup runs; the popup click path checks for null before showing it.
	 */
	PopupWindow teamPopup;
	View popupView;
	WheelView teamWheel;
	WheelView starWheel;

	TextView finishText;
	String[] teamNames;
	String[] starNames;
	User user;
	String starText;

	/**
	 * Both wheels start at index 2, so each names array needs at least three entries when the
	 * popup is built.
	 */
	int teamIndex = 2;
	int starIndex = 2;
	/**
	 * Sent unchanged if the second wheel is never turned.
	 */
	String teamId = "131";
	Handler handler = new ThirdStepHandler(this);
	boolean registering = true;
	String leagueId;
	RelativeLayout rootLayout;
	List<Avatar> stars;
	List<Badge> leagues;
	private ImageView selectTeamIcon;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater
				.inflate(R.layout.activity_reg_third, null, false);
		setContentView(view);
		initView(view);
		registerListener();
		// loadData runs after the views exist. The user is read here and is needed only for going
		// back and for submitting.
		loadData();
	}

	protected void loadData() {
		user = (User) getIntent().getSerializableExtra(SER_KEY);
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_all_liansai");
		httpClient.post(AppUrls.leagueUrl, params, new LeagueListCallback(this));
	}

	@Override
	protected void initView(View view) {
		mainLayout = (RelativeLayout) findViewById(R.id.main);
		selectTeamIcon = (ImageView) findViewById(R.id.iv_select_team);
		starEdit = (EditText) view.findViewById(R.id.et_football_star);
		teamEdit = (EditText) view.findViewById(R.id.et_football_team);
		lastStepText = (TextView) view.findViewById(R.id.tv_laststep);
		okText = (TextView) view.findViewById(R.id.tv_ok);
		rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
		rootLayout.startAnimation(mShowActionSetToDown);
		rootLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void registerListener() {
		lastStepText.setOnClickListener(this);
		okText.setOnClickListener(this);
		teamEdit.setOnClickListener(this);
		selectTeamIcon.setOnClickListener(this);
	}

	void loadFootballTeams(boolean isFirstLoad) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_all_football_team");
		params.put("liansai_id", leagueId);
		httpClient.post(AppUrls.teamUrl, params, new TeamListCallback(this,
				isFirstLoad));
	}

	/**
	 * Returns the Badge labels in list order; for example, three badges give a three-element
	 * array. A null or empty list gives null rather than an empty array, and any element that is
	 * not a Badge throws ClassCastException.
	 */
	static String[] toLeagueNames(RegThirdActivity activity, List list) {
		String[] names = null;
		if (list != null && list.size() > 0) {
			names = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				names[i] = ((Badge) list.get(i)).getLabel();
			}
			return names;
		}
		return names;
	}

	/**
	 * Same as toLeagueNames, but it reads each Avatar's url; null or empty input also gives null.
	 */
	static String[] toTeamNames(RegThirdActivity activity, List list) {
		String[] names = null;
		if (list != null && list.size() > 0) {
			names = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				names[i] = ((Avatar) list.get(i)).getUrl();
			}
			return names;
		}
		return names;
	}

	// Builds the popup with the two picker wheels
	static void initTeamPopup(RegThirdActivity activity) {
		// Inflates from the application context's layout_inflater system service, not from the
		// activity's own inflater.
		activity.popupView = ((LayoutInflater) activity.getApplicationContext().getSystemService("layout_inflater"))
				.inflate(R.layout.set_tie_feng_football_team, null);
		activity.teamWheel = (WheelView) activity.popupView.findViewById(R.id.wheel1);
		activity.starWheel = (WheelView) activity.popupView.findViewById(R.id.wheel2);
		activity.finishText = (TextView) activity.popupView.findViewById(R.id.wang_cheng);
		activity.teamWheel.addChangingListener(activity);
		activity.starWheel.addChangingListener(activity);
		activity.finishText.setOnClickListener(new TeamConfirmListener(activity));
		// The adapters are built from teamNames and starNames as they are at this call, so both
		// arrays must be filled before the popup is built.
		activity.teamWheel.setViewAdapter(new ArrayWheelAdapter<>(activity.mContext, activity.teamNames));
		activity.teamWheel.setCurrentItem(activity.teamIndex);
		activity.starWheel.setViewAdapter(new ArrayWheelAdapter<>(activity.mContext, activity.starNames));
		activity.starWheel.setCurrentItem(activity.starIndex);
		activity.teamWheel.setVisibleItems(5);
		activity.starWheel.setVisibleItems(5);
		activity.teamPopup = new PopupWindow(activity.popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Since the popup is neither focusable nor touchable outside, it is closed through the
		// finish button's TeamConfirmListener rather than by tapping outside.
		activity.teamPopup.setFocusable(false);
		activity.teamPopup.setAnimationStyle(R.style.popwin_anim_style);
		activity.teamPopup.setOutsideTouchable(false);
		activity.teamPopup.setBackgroundDrawable(new BitmapDrawable());
		activity.teamPopup.setOnDismissListener(new PopupDismissListener(activity));
	}

	/**
	 * The User fields are mapped back to the request keys: the username is sent as phone, the
	 * first name as password, the email as niCheng, and the phone field as sex, matching how
	 * SecondStepHandler filled them.
	 */
	static void submitRegistration(RegThirdActivity activity) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "reg");
		params.put("phone", activity.user.getUsername());
		params.put("password", activity.user.getFirstName());
		params.put("niCheng", activity.user.getEmail());
		params.put("sex", activity.user.getPhone());
		params.put("tieFengFootballStar", activity.starText);
		params.put("tieFengFootballTeam_id", activity.teamId);
		httpClient.post(AppUrls.userUrl, params, new RegisterCallback(activity));
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		int index = 0;
		// The loop does not stop at the first match, so the last league with that label wins. If
		// no label matches, leagueId keeps its previous value and the teams are still reloaded
		// with it.
		if (wheel == teamWheel) {
			index = teamWheel.getCurrentItem();
			teamName = teamNames[index];
			for (Badge badge : leagues) {
				if (badge.getLabel().equals(teamName)) {
					leagueId = String.valueOf(badge.getCount());
				}
			}
			// Each turn of the first wheel starts a new team request, with isFirstLoad false.
			loadFootballTeams(false);
		} else if (wheel == starWheel) {
			index = starWheel.getCurrentItem();
			starName = starNames[index];
			for (Avatar star : stars) {
				if (star.getUrl().equals(starName)) {
					teamId = String.valueOf(star.getSize());
				}
			}
		}
	}

	private void register() {
		// The dialog opens here, and the work goes to LoginRunnable on a new background thread
		// with the three resource strings.
		startProgressDialog("");
		final String ovr = getResources().getString(
				R.string.network_anomalies);
		getResources().getString(R.string.User_already_exists);
		final String error = getResources().getString(R.string.registration_failed_without_permission);
		String error_pre = getResources().getString(R.string.Registration_failed);
		registering = true;
		new Thread(new LoginRunnable(this,ovr,error,error_pre)).start();
	}

	@Override
	public void onClick(View v) {
		Message msg = null;
		switch (v.getId()) {
		case R.id.tv_ok:
			starText = starEdit.getText().toString();
			// The team box must be non-empty before the typed player name is checked; register
			// runs only when both are filled.
			if (teamEdit.getText().toString().equals("")) {
				ToastUtil.showShortToast(mContext, "请选择铁粉球队");
			} else if (starText.equals("")) {
				ToastUtil.showShortToast(mContext, "请输入铁粉球星");
			} else {
				register();
			}
			break;
		case R.id.et_football_team:
		case R.id.iv_select_team:
			// Taps are ignored until the popup has been built.
			if (teamPopup != null) {
				teamPopup.showAtLocation(mainLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.tv_laststep:
			rootLayout.startAnimation(mHiddenActionSetToDown);
			rootLayout.setVisibility(View.INVISIBLE);
			msg = new Message();
			// Message -1 makes ThirdStepHandler return to step two with the current User.
			msg.what = -1;
			handler.sendMessageDelayed(msg, 500);
			break;
		default:
			break;
		}
	}

}
