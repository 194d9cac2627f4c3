/*
 * Shows the current user's profile, all read from MainActivity.currentContact's owner: contact
 * fields, score and level, role-dependent buttons, up to three followed teams and a star rating.
 * onCreate inflates the layout, binds views in initView and then attaches click listeners.
 * onResume fills in the values each time the screen comes back to the front. The four editable
 * rows open UpdateBaseInfoActivity with a label naming the field, and the star button opens
 * PaymentActivity.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Avatar;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.TeamData;
import com.pingplusplus.android.PaymentActivity;

import java.util.List;
import java.util.Map;

/**
 * 个人资料
 */

public class GeRenZiLiaoActivity extends BaseActivity {

	private RelativeLayout sexLayout;
	private RelativeLayout areaLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout occupationLayout;//行业选择

	/**
	 * Snapshot of the owner taken in onResume; it is reassigned on every resume.
	 */
	private User userInfo;
	private TextView sexText;
	private TextView areaText;
	private TextView pointsText;//积分
	private TextView addressText;
	private TextView occupationText;//行业显示
	private Button matchReviewButton;//比赛复盘
	private Button predictButton;//前瞻预测
	private Button championButton;//冠军足球经理
	private Button dataAnalysisButton;//数据分析
	private Button oddsButton;//博彩分析
	private ImageView teamImage1;
	private TextView teamName1;
	private ImageView teamImage2;
	private TextView teamName2;
	private ImageView teamImage3;
	private TextView teamName3;

	private Button starButton;
	/**
	 * Logo drawables keyed by team name, rebuilt on each resume by TeamData.buildLogoMap.
	 */
	private Map<String, Integer> drawableMap;
	private List<Avatar> teamList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view=layoutInflater.inflate(R.layout.activity_ge_ren_zi_liao,null);
        setContentView(view);
        
        // initView must run before registerListener, because the listeners are attached to the
        // views it looks up; swapped, those fields would still be null.
        initView(view);
        registerListener();

	}

	@Override
	protected void onResume() {
		super.onResume();

		//获取当前用户信息
		userInfo=MainActivity.currentContact.getOwner();
		
		// The owner fetched just above is re-read on every resume rather than once in onCreate, so
		// the screen reflects it after returning from the screens launched in onClick.
		sexText.setText(userInfo.getPhone());
		areaText.setText(userInfo.getZipCode());
		addressText.setText(userInfo.getNickname());
		occupationText.setText(userInfo.getCity());

		int followingScore = MainActivity.currentContact.getOwner().getScore();
		// Shows level and score; for example, a score of 120 gives "lv." plus LevelIconUtil's
		// index for 120, then " 120分".
		pointsText.setText("lv." + LevelIconUtil.getLevelIndex(followingScore) + " " + followingScore + "分");

		// 比赛复盘
		matchReviewButton.setVisibility(userInfo.isAdmin() ? View.VISIBLE : View.GONE);
		// 前瞻预测
		predictButton.setVisibility(userInfo.isFriend() ? View.VISIBLE : View.GONE);
		// 冠军足球经理
		championButton.setVisibility(userInfo.isBlocked() ? View.VISIBLE : View.GONE);
		// 数据分析
		dataAnalysisButton.setVisibility(userInfo.isMuted() ? View.VISIBLE : View.GONE);
		// 博彩分析
		oddsButton.setVisibility(userInfo.isStarred() ? View.VISIBLE : View.GONE);

		//他关注的(他支持哪支队)
		drawableMap = TeamData.buildLogoMap();
		// Each resume reloads the full team list, which the three lookups below search by id.
		teamList = TeamData.loadTeams();
		// Each favorite is looked up in the full team list. Every slot handles a null
		// result.
		Avatar team1 = TeamData.findTeamById(MainActivity.currentContact.getOwner().getTeam1Id(), teamList);
		Avatar team2 = TeamData.findTeamById(MainActivity.currentContact.getOwner().getTeam2Id(), teamList);
		Avatar team3 = TeamData.findTeamById(MainActivity.currentContact.getOwner().getTeam3Id(), teamList);

		//关注的队1
		if (team1 != null) {
			// The logo is keyed by the team's getUrl() value, which is also the name shown in the
			// text view.
			Integer drawableResId1 = drawableMap.get(team1.getUrl());
			// When a team is found, drawableMap must hold its getUrl() name.
			teamImage1.setBackground(getResources().getDrawable(drawableResId1));
			teamName1.setText(team1.getUrl());
		} else {
			// No followed team in this slot, so the add placeholder icon and the 添加关注 prompt are
			// shown instead.
			teamImage1.setBackgroundResource(R.drawable.add_xuanxiang);
			teamName1.setText("添加关注");
		}
		//关注的队2
		if (team2 != null) {
			Integer drawableResId2 = drawableMap.get(team2.getUrl());
			teamImage2.setBackground(getResources().getDrawable(drawableResId2));
			teamName2.setText(team2.getUrl());
		} else {
			teamImage2.setBackgroundResource(R.drawable.add_xuanxiang);
			teamName2.setText("添加关注");
		}
		//关注的队3
		if (team3 != null) {
			Integer drawableResId3 = drawableMap.get(team3.getUrl());
			teamImage3.setBackground(getResources().getDrawable(drawableResId3));
			teamName3.setText(team3.getUrl());
		} else {
			teamImage3.setBackgroundResource(R.drawable.add_xuanxiang);
			teamName3.setText("添加关注");
		}


		//显示用户的评星
		starButton.setText(userInfo.getStarLevel());
	}

	@Override
	protected void initView(View view) {
		// Sets up the back button, divider line and title text of the shared title bar.
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view,"个人资料");
		
		// Every lookup reads from the inflated view passed in, so the ids must exist in
		// activity_ge_ren_zi_liao or the cast fields end up null.
		sexLayout=(RelativeLayout) view.findViewById(R.id.rl_sex);
		areaLayout=(RelativeLayout) view.findViewById(R.id.rl_location);
		addressLayout=(RelativeLayout)view.findViewById(R.id.rl_shouhuo_dizhi);
		occupationLayout = (RelativeLayout) view.findViewById(R.id.rl_occupation);
		
		sexText=(TextView) view.findViewById(R.id.tv_sex);
		areaText=(TextView) view.findViewById(R.id.tv_diqu);
		pointsText = (TextView) view.findViewById(R.id.tv_jifen);//用户显示积分
		addressText=(TextView) view.findViewById(R.id.tv_shouhuodizhi);
		occupationText = (TextView) view.findViewById(R.id.tv_occupation);
		matchReviewButton = (Button) view.findViewById(R.id.iv_bisaifupan);//比赛复盘
		predictButton = (Button) view.findViewById(R.id.iv_qianzhanyuce);//前瞻预测
		championButton = (Button) view.findViewById(R.id.iv_guanjunzuqiujingli);//冠军足球经理
		dataAnalysisButton = (Button) view.findViewById(R.id.iv_shujufenxi);//数据分析
		oddsButton = (Button) view.findViewById(R.id.iv_bocaifenxi);//博彩分析

		teamImage1 = (ImageView) view.findViewById(R.id.teamImageView1);
		teamName1 = (TextView) view.findViewById(R.id.teamTextView1);
		teamImage2 = (ImageView) view.findViewById(R.id.teamImageView2);  //他关注的队伍2
		teamName2 = (TextView) view.findViewById(R.id.teamTextView2);
		teamImage3 = (ImageView) view.findViewById(R.id.teamImageView3);  //他关注的队伍3
		teamName3 = (TextView) view.findViewById(R.id.teamTextView3);

		starButton = (Button) view.findViewById(R.id.btn_star1);//星级
	}


	/**
	 * Empty and not called from onCreate; all data is read in onResume.
	 */
	@Override
	protected void loadData() {
	
	}

	@Override
	protected void registerListener() {

		// The activity itself handles every click, and onClick routes by view id.
		sexLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		occupationLayout.setOnClickListener(this);
		starButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Every row opens the same UpdateBaseInfoActivity, told by its label which field to edit;
		// ids not listed fall through with no action.
		switch (v.getId()) {
		case R.id.rl_sex://个人资料-性别
			launch(UpdateBaseInfoActivity.class,"性别");
			break;
		case R.id.rl_location://个人资料-地区
			launch(UpdateBaseInfoActivity.class,"地区");
			break;
		case R.id.rl_shouhuo_dizhi://个人资料-收货地址
			launch(UpdateBaseInfoActivity.class,"收货地址");
			break;
		case R.id.rl_occupation://个人资料-行业选择
			launch(UpdateBaseInfoActivity.class, "行业");
			break;
		case R.id.btn_star1://个人资料-用户评星
			// The star rating button opens PaymentActivity with no label.
			launch(PaymentActivity.class);
			break;
		}
	}
}
