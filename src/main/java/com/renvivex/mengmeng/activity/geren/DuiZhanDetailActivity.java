/*
 * Shows a challenge between two users. loadData reads two User extras, a Notice and a type string
 * from the launching intent, and initView fills the views from those fields, so onCreate calls
 * loadData first. For the type 冠军足球经理 the time row is hidden. Otherwise the Notice's content and
 * sender fill the time and round texts, and its read count and priority serve as team ids. Those
 * ids are looked up in TeamData's loaded list, and each team's getUrl is shown as its name and
 * used as the key for its logo.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.model.Avatar;
import com.renvivex.mengmeng.model.Notice;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.team.TeamData;

import java.util.List;
import java.util.Map;

public class DuiZhanDetailActivity extends BaseActivity {

	private RelativeLayout timeLayout;
	private ImageView shouLeiHeadImage;
	private TextView shouLeiNameText;
	private ImageView tiaoZhanHeadImage;
	private TextView tiaoZhanNameText;
	private TextView timeText;
	private TextView roundText;
	private ImageView team2Image;
	private TextView team2Text;
	private ImageView team3Image;
	private TextView team3Text;
	private com.renvivex.mengmeng.model.User shouLeiUser;
	private com.renvivex.mengmeng.model.User tiaoZhanUser;
	private Notice match;
	private String duiZhanType;

	@Override
	protected void initView(View view) {
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view, "挑战详情");
		shouLeiHeadImage = (ImageView) view
				.findViewById(R.id.iv_head_shoulei);
		shouLeiNameText = (TextView) view
				.findViewById(R.id.tv_name_shoulei);
		tiaoZhanHeadImage = (ImageView) view
				.findViewById(R.id.iv_head_tiaozhan);
		tiaoZhanNameText = (TextView) view
				.findViewById(R.id.tv_name_tiaozhan);
		// getLastName is passed as the head image URL and getEmail as the shown name, the same way
		// BarCodeActivity uses them.
		imageLoader.displayImage(shouLeiUser.getLastName(), shouLeiHeadImage, optionsCircle);
		shouLeiNameText.setText(shouLeiUser.getEmail());
		imageLoader.displayImage(tiaoZhanUser.getLastName(), tiaoZhanHeadImage, optionsCircle);
		tiaoZhanNameText.setText(tiaoZhanUser.getEmail());
		team2Image = (ImageView) view.findViewById(R.id.teamImageView2);
		team2Text = (TextView) view.findViewById(R.id.teamTextView2);
		team3Image = (ImageView) view.findViewById(R.id.teamImageView3);
		team3Text = (TextView) view.findViewById(R.id.teamTextView3);
		timeText = (TextView) view.findViewById(R.id.tv_time);
		roundText = (TextView) view.findViewById(R.id.tv_lun);
		view.findViewById(R.id.btn_write);
		timeLayout = (RelativeLayout) view.findViewById(R.id.ll_time);
		// The constant is on the left, so a missing duizhan_type extra (null) takes the else
		// branch rather than throwing.
		if ("冠军足球经理".equals(duiZhanType)) {
			timeLayout.setVisibility(View.INVISIBLE);
		} else {
			timeText.setText(match.getContent());// 赛程信息
			roundText.setText(match.getSender());// 第几轮
			// The team list and the name-to-logo map are rebuilt on every call. Both teams are
			// resolved against the same list, and logoResIdOf maps a team's getUrl to a drawable
			// id through that map.
			List<Avatar> team = TeamData.loadTeams();
			Map<String, Integer> response = TeamData.buildLogoMap();
			Avatar team2 = TeamData.findTeamById(
					match.getReadCount(), team);
			Avatar team3 = TeamData.findTeamById(
					match.getPriority(), team);
			team2Text.setText(team2.getUrl());
			team2Image.setBackground(getResources().getDrawable(
					TeamData.logoResIdOf(team2.getUrl(),response)));
			team3Text.setText(team3.getUrl());
			team3Image.setBackground(getResources().getDrawable(
					TeamData.logoResIdOf(team3.getUrl(), response)));
		}

	}

	@Override
	protected void loadData() {
		// Both user extras must be present because initView reads them unconditionally. saiCheng
		// is needed unless the type is 冠军足球经理.
		shouLeiUser = (User) getIntent().getSerializableExtra("shouLeiZhe");
		tiaoZhanUser = (User) getIntent().getSerializableExtra("tiaoZhanZhe");
		match = (Notice) getIntent().getSerializableExtra(
						"saiCheng");
		duiZhanType = getIntent().getStringExtra("duizhan_type");
	}

	@Override
	protected void registerListener() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, which reads the fields loaded here.
		loadData();
		View view = layoutInflater
				.inflate(R.layout.activity_dui_zhan_detail, null);
		setContentView(view);
		initView(view);
	}
}
