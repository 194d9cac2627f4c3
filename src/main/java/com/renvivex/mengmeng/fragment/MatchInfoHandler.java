/*
 * Fills the fragment's match panel from the first entry of teamList, whatever the message code, so
 * that list must be non-empty when a message arrives. It writes the time, the versus line, six
 * section texts, both avatars and level icons, names, comment and like counts, and a progress bar
 * split between the two sides. It then attaches like and duel click listeners, and restarts
 * refreshTimer with a DistanceRefreshTask.
 */
package com.renvivex.mengmeng.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.Notice;
import com.renvivex.mengmeng.model.Stats;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.TeamData;

final class MatchInfoHandler extends Handler {
	
	private JiZhanFragment activity;
	
	MatchInfoHandler (JiZhanFragment activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.teamData = activity.teamList.get(0);
		User myProfile = activity.teamData.getProfile();
		// The other side comes from getSettings and the user's own side from getProfile.
		// Throughout, the jia widgets show the other side and the yi widgets show the user's own.
		User otherProfile = activity.teamData.getSettings();
		Notice teamValues = activity.teamData.getCounters();
		Stats stat1 = activity.teamData.getRecentStats();
		Stats stat2 = activity.teamData.getHistoryStats();

		Article otherTeamInfo = otherProfile.getAttributes();
		// Only the first segment of each side's attributes drives that side's heart state and like
		// request, so each list needs at least one segment.
		Ad otherHotInfo = otherTeamInfo.getSegments().get(0);
		Article myTeamInfo = myProfile.getAttributes();
		Ad myHotInfo = myTeamInfo.getSegments().get(0);

		activity.timeText
				.setText(teamValues.getContent());
		// Builds "sender teamA vs teamB", looking up both team names in activity.teamInfoList by
		// the readCount and priority ids.
		activity.vsText.setText(teamValues
				.getSender()
				+ " "
				+ TeamData.teamNameById(teamValues.getReadCount(),
						activity.teamInfoList)
				+ " vs "
				+ TeamData.teamNameById(teamValues.getPriority(),
						activity.teamInfoList));

		// sectionTitles must hold at least six entries, because indices 0 to 5 are read here and
		// by ScoreTextHandler.
		activity.sectionTitles = com.easemob.b.a_2.a(
				activity.teamData.getStartTime(),
				activity.teamData.getEndTime());

		activity.statText1
				.setText(activity.sectionTitles[0]);
		activity.statText2
				.setText(activity.sectionTitles[1]);
		activity.statText3
				.setText(activity.sectionTitles[2]);
		activity.statText4
				.setText(activity.sectionTitles[3]);
		activity.statText5
				.setText(activity.sectionTitles[4]);
		activity.statText6
				.setText(activity.sectionTitles[5]);

		// Cancelling the previous timer first keeps a repeated message from leaving two refresh
		// tasks running.
		if (activity.refreshTimer != null) {
			activity.refreshTimer.cancel();
			activity.refreshTimer = null;
		}
		activity.refreshTimer = new Timer();
		activity.teamAdapter = new DistanceRefreshTask(activity);
		// The task first runs after one second and then every second. It is stored in teamAdapter,
		// so that field holds a TimerTask.
		activity.refreshTimer.schedule(activity.teamAdapter, 1000, 1000);

		activity.imageLoader.displayImage(otherProfile
				.getLastName(), activity.jiaIcon,
				activity.imageOptions);
		activity.imageLoader.displayImage(myProfile
				.getLastName(), activity.yiIcon,
				activity.imageOptions);
		
		// A verified user gets the badge drawable for their following count; others get the plain
		// level icon for the same count.
		activity.yiLevelIcon.setBackground(                
				myProfile.isVerified() ? activity.getResources()
				.getDrawable(LevelIconUtil.getLevelBadge(
						myProfile.getFollowingCount()))
				: activity.getResources().getDrawable(
						LevelIconUtil.getLevelIcon(myProfile
								.getFollowingCount())));

		activity.jiaLevelIcon
				.setBackground(otherProfile
						.isVerified() ? activity.getResources()
						.getDrawable(
								LevelIconUtil.getLevelBadge(otherProfile
										.getFollowingCount()))
						: activity.getResources().getDrawable(
								LevelIconUtil.getLevelIcon(otherProfile
										.getFollowingCount())));

		activity.jiaIcon
				.setOnClickListener(new OpenTechHomeListener(
						activity, otherProfile.getRank()));
		activity.yiIcon
				.setOnClickListener(new OpenTechHomeListener(
						activity, myProfile.getRank()));

		activity.jiaNameText.setText(otherProfile
				.getEmail());
		activity.yiNameText.setText(myProfile.getEmail());

		activity.duiZhanTypeText.setText(activity.teamData
				.getStatus());

		// The history stats belong to the jia side and the recent stats to the yi side. The bar's
		// max is the sum of the two totals and its progress is the jia total, so totals of 30 and
		// 10 give max 40 and progress 30.
		int val1 = stat2.getTotal();
		int val2 = stat1.getTotal();
		activity.progressBar.setMax(val1 + val2);
		activity.progressBar.setProgress(val1);

		activity.jiaCommentCount.setText(stat2
				.getUnread() + "");
		activity.yiCommentCount.setText(stat1.getUnread()
				+ "");
		activity.jiaPraiseCount.setText(stat2
				.getOnline() + "");
		activity.yiPraiseCount.setText(stat1.getOnline()
				+ "");

		// A visible flag on a side's first segment shows the hongxin heart for that side;
		// otherwise the hollow heart is shown.
		if (otherHotInfo.isVisible()) {
			activity.jiaPraiseIcon
					.setBackground(activity
							.getResources()
							.getDrawable(
									R.drawable.hongxin));
		} else {
			activity.jiaPraiseIcon
					.setBackground(activity
							.getResources()
							.getDrawable(
									R.drawable.hollow_heart));
		}
		if (myHotInfo.isVisible()) {
			activity.yiPraiseIcon
					.setBackground(activity
							.getResources()
							.getDrawable(
									R.drawable.hongxin));
		} else {
			activity.yiPraiseIcon
					.setBackground(activity
							.getResources()
							.getDrawable(
									R.drawable.hollow_heart));
		}
		// Each side's icon and count get identical like listeners. The other side passes true and
		// the user's own side passes false as the increment flag.
		activity.jiaPraiseIcon.setOnClickListener(new LikeClickListener(activity,
				activity.jiaPraiseIcon, activity.jiaPraiseCount, activity.progressBar, otherHotInfo, otherTeamInfo, true));
		activity.jiaPraiseCount.setOnClickListener(new LikeClickListener(activity,
				activity.jiaPraiseIcon, activity.jiaPraiseCount, activity.progressBar, otherHotInfo, otherTeamInfo, true));
		activity.yiPraiseIcon.setOnClickListener(new LikeClickListener(activity,
				activity.yiPraiseIcon, activity.yiPraiseCount, activity.progressBar, myHotInfo, myTeamInfo, false));
		activity.yiPraiseCount.setOnClickListener(new LikeClickListener(activity,
				activity.yiPraiseIcon, activity.yiPraiseCount, activity.progressBar, myHotInfo, myTeamInfo, false));
		
		// Every remaining text and icon of the panel gets an OpenDuelClickListener built from both
		// profiles, so a tap anywhere but the avatars and hearts goes to the same target.
		activity.timeText
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));
		activity.vsText
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));
		activity.duiZhanTypeText
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));
		activity.statText1
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));
		activity.statText2
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));
		activity.statText3
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));
		activity.statText4
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));
		activity.statText5
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));
		activity.statText6
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));
		activity.jiaCommentIcon
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));
		activity.jiaCommentCount
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));
		activity.yiCommentIcon
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));
		activity.yiCommentCount
		.setOnClickListener(new OpenDuelClickListener(activity, myProfile,
				otherProfile));		
	}

}
