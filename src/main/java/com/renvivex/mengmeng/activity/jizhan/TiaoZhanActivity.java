/*
 * Challenge screen for a team passed in the intent as a serialized NearbyUser under SER_KEY. It
 * shows only the duel-type buttons the team enables, lets one be picked as tabType, and loads the
 * team's history result when the view is built. loadClosestMatch, checkUnfinishedDuel and
 * submitChallenge post further requests to the match URL. Each request goes to its own callback
 * class that receives this activity, and team, match, tabType and handler carry state between
 * them.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Avatar;
import com.renvivex.mengmeng.model.NearbyUser;
import com.renvivex.mengmeng.model.Notice;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.TeamData;
import com.renvivex.mengmeng.view.ListViewForScrollView;

import java.util.List;

public class TiaoZhanActivity extends BaseActivity {

	/**
	 * normalDrawable is the unselected background of jingliButton, and shortDrawable is the
	 * unselected background of the other four buttons.
	 */
	private Drawable normalDrawable;
	private Drawable shortDrawable;
	// 调整scrollview至初始状态
	private ScrollView scrollView;
	private Button fenxiButton,jingliButton,fupanButton,yuceButton, shujuButton;
	private Button confirmButton;
	
	/**
	 * team is set in loadData and must be present before initView, which reads its flags and ids.
	 */
	NearbyUser team;
	/**
	 * match must be set before submitChallenge runs, since that method reads its type and
	 * timestamp.
	 */
	Notice match;
	/**
	 * Holds the label of the last tapped type button and is sent as duizhan_type; it is null until
	 * a button is tapped.
	 */
	String tabType;
	JiZhanAdapter adapter;
	ListViewForScrollView listView;
	List<Avatar> history;
	/**
	 * Created with the field initializer, so the handler already exists when onCreate begins.
	 */
	Handler handler = new TiaoZhanMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData runs before inflation and initView, because initView reads team.
		loadData();
		View contentView = layoutInflater.inflate(R.layout.activity_tiao_zhan,
				null);
		setContentView(contentView);
		initView(contentView);
	}

	@Override
	protected void loadData() {
		team = (NearbyUser) getIntent().getSerializableExtra(SER_KEY);
	}

	@Override
	protected void initView(View contentView) {
		setLeftImageButtonTitleBarBack(contentView);
		setLeftImageButtonTitleBarLine(contentView);
		setLeftCustomTextViewTitleBarBack(contentView, "挑战");

		normalDrawable = getResources().getDrawable(
				R.drawable.jizhanshuxing_hui_chang);
		shortDrawable = getResources().getDrawable(
				R.drawable.jizhanshuxing_hui_duan);
		fupanButton = (Button) contentView.findViewById(R.id.iv_bisaifupan);
		fenxiButton = (Button) contentView.findViewById(R.id.iv_bocaifenxi);
		jingliButton = (Button) contentView.findViewById(R.id.iv_guanjunzuqiujingli);
		yuceButton = (Button) contentView.findViewById(R.id.iv_qianzhanyuce);
		shujuButton = (Button) contentView.findViewById(R.id.iv_shujufenxi);

		// Each button is visible only when its team flag is true; GONE buttons take no space in
		// the layout.
		fupanButton.setVisibility(team.isBiSaiFuPan() ? View.VISIBLE : View.GONE);
		yuceButton.setVisibility(team.isQianZhanYuCe() ? View.VISIBLE : View.GONE);
		jingliButton.setVisibility(team.isGuanJunZuQiuJingLi() ? View.VISIBLE : View.GONE);
		shujuButton.setVisibility(team.isShuJuFenXi() ? View.VISIBLE : View.GONE);
		fenxiButton.setVisibility(team.isBoCaiFenXi() ? View.VISIBLE : View.GONE);

		// 初始化各按钮背景
		shujuButton.setBackground(shortDrawable);
		fenxiButton.setBackground(shortDrawable);
		fupanButton.setBackground(shortDrawable);
		yuceButton.setBackground(shortDrawable);
		// These starting backgrounds match the reset states that onClick gives to unselected
		// buttons.
		jingliButton.setBackground(normalDrawable);

		// All five buttons route to onClick, which highlights the tapped one.
		shujuButton.setOnClickListener(this);
		fenxiButton.setOnClickListener(this);
		fupanButton.setOnClickListener(this);
		yuceButton.setOnClickListener(this);
		jingliButton.setOnClickListener(this);

		confirmButton = (Button) contentView.findViewById(R.id.btn_confirm);
		// TiaoZhanChallengeListener receives this activity and handles the confirm button.
		confirmButton.setOnClickListener(new TiaoZhanChallengeListener(this));
		scrollView = (ScrollView) contentView.findViewById(R.id.sv);
		scrollView.smoothScrollTo(0, 0);
		listView = (ListViewForScrollView) contentView.findViewById(R.id.lv);
		listView.setDividerHeight(0);
		adapter = new JiZhanAdapter(this);
		history = TeamData.loadTeams();
		
		// The dialog opened here is left for TiaoZhanLoadCallback. The history request uses the
		// team's user id, not the current user's.
		startProgressDialog("");
		HttpClient mHttpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_history_result");
		params.put("userid", team.getUserId());
		mHttpClient.post(AppUrls.requestRecordUrl, params, new TiaoZhanLoadCallback(this));
	}

	void loadClosestMatch() {
		// Unlike checkUnfinishedDuel, this request opens no progress dialog.
		HttpClient mHttpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_closet_bisai");
		params.put("teamId", team.getTeamId());
		mHttpClient.post(AppUrls.matchUrl, params, new MatchTimeCallback(this));
	}

	void checkUnfinishedDuel() {
		startProgressDialog("");
		HttpClient mHttpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		// Sends the current user as tiaoZhanZheId and the team's user as shouLeiZheId;
		// ChallengeCheckCallback receives this activity for the reply.
		params.put("action", "has_dui_zhan_no_over");
		params.put("tiaoZhanZheId", MainActivity.userId);
		params.put("shouLeiZheId", team.getUserId());
		mHttpClient.post(AppUrls.matchUrl, params, new ChallengeCheckCallback(this));
	}
	
	protected final void submitChallenge() {

		// Posts add_dui_zhan with match's type as saiChengId, its timestamp, tabType as
		// duizhan_type, and the same two user ids as checkUnfinishedDuel. A null match throws
		// NullPointerException at getType.
		HttpClient mHttpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "add_dui_zhan");
		params.put("saiChengId", match.getType());
		params.put("saiChengTimestamp", match.getTimestamp());
		params.put("duizhan_type", tabType);
		params.put("tiaoZhanZheId", MainActivity.userId);
		params.put("shouLeiZheId", team.getUserId());
		mHttpClient.post(AppUrls.matchUrl, params, new ChallengeStartCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Each case sets tabType, gives the tapped button its own drawable and resets the other
		// four: jingliButton to normalDrawable, the rest to shortDrawable. For example, tapping
		// iv_shujufenxi sets tabType to 数据分析 and leaves only shujuButton highlighted.
		switch (v.getId()) {
		case R.id.iv_bisaifupan:
			tabType = "比赛复盘";
			fupanButton.setBackground(getResources().getDrawable(
					R.drawable.bisaifupan));
			fenxiButton.setBackground(shortDrawable);
			yuceButton.setBackground(shortDrawable);
			shujuButton.setBackground(shortDrawable);
			jingliButton.setBackground(normalDrawable);
			break;
		case R.id.iv_qianzhanyuce:
			tabType = "前瞻预测";
			yuceButton.setBackground(getResources().getDrawable(
					R.drawable.qianzhanyuce));
			fenxiButton.setBackground(shortDrawable);
			fupanButton.setBackground(shortDrawable);
			shujuButton.setBackground(shortDrawable);
			jingliButton.setBackground(normalDrawable);
			break;
		case R.id.iv_guanjunzuqiujingli:
			tabType = "冠军足球经理";
			jingliButton.setBackground(getResources().getDrawable(
					R.drawable.guanjunzuqiujingli));
			fenxiButton.setBackground(shortDrawable);
			fupanButton.setBackground(shortDrawable);
			shujuButton.setBackground(shortDrawable);
			yuceButton.setBackground(shortDrawable);
			break;
		case R.id.iv_shujufenxi:
			tabType = "数据分析";
			shujuButton.setBackground(getResources().getDrawable(
					R.drawable.shujufenxi));
			fenxiButton.setBackground(shortDrawable);
			fupanButton.setBackground(shortDrawable);
			yuceButton.setBackground(shortDrawable);
			jingliButton.setBackground(normalDrawable);
			break;
		case R.id.iv_bocaifenxi:
			tabType = "博彩分析";
			fenxiButton.setBackground(getResources().getDrawable(
					R.drawable.bocaifenxi));
			fupanButton.setBackground(shortDrawable);
			yuceButton.setBackground(shortDrawable);
			shujuButton.setBackground(shortDrawable);
			jingliButton.setBackground(normalDrawable);
			break;
		// Other ids change nothing, so tabType keeps its last value.
		default:
			break;
		}
	}

	@Override
	protected void registerListener() {
	}
}
