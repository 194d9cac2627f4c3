/*
 * Fills the fragment's four top-user slots from a GoalInfo response. Each slot gets the user's
 * avatar image, a level badge for their following count, and an OpenTechHomeListener built from
 * their rank. Failure or a false server flag shows a toast, and the progress dialog is dismissed
 * on every path.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.net.result.GoalInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class TechInfoCallback extends ResponseCallback {
	
	private JiZhanFragment activity;
	
    TechInfoCallback (JiZhanFragment activity){
    	this.activity = activity;
    }

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.context,
				"网络未连接或者服务器出错!");
		activity.dismissProgressDialog();
	}

	@Override
	public void onSuccess(byte[] response) {
		GoalInfo info = JsonUtil.fromJson(
				new String(response), GoalInfo.class);
		if (info.getTitle().equals(
				StringConstants.VALUE_TRUE)) {
			// The list is stored on the fragment even when it is too short to display.
			activity.top4Users = info.getGoals();
			// Fewer than four users leaves all four slots untouched; when there are more than
			// four, only the first four are shown.
			if (activity.top4Users.size() >= 4) {
				// getLastName supplies the image address passed to the image loader, here and for
				// the other three slots.
				activity.imageLoader.displayImage(activity.top4Users
						.get(0).getLastName(), activity.top4Icon1,
						activity.imageOptions);
				activity.level1Icon.setBackground(activity
						.getResources().getDrawable(
								LevelIconUtil.getLevelBadge(activity.top4Users
										.get(0).getFollowingCount())));

				activity.imageLoader.displayImage(activity.top4Users
						.get(1).getLastName(), activity.top4Icon2,
						activity.imageOptions);
				activity.level2Icon.setBackground(activity
						.getResources().getDrawable(
								LevelIconUtil.getLevelBadge(activity.top4Users
										.get(1).getFollowingCount())));

				activity.imageLoader.displayImage(activity.top4Users
						.get(2).getLastName(), activity.top4Icon3,
						activity.imageOptions);
				activity.level3Icon.setBackground(activity
						.getResources().getDrawable(
								LevelIconUtil.getLevelBadge(activity.top4Users
										.get(2).getFollowingCount())));

				activity.imageLoader.displayImage(activity.top4Users
						.get(3).getLastName(), activity.top4Icon4,
						activity.imageOptions);
				activity.level4Icon.setBackground(activity
						.getResources().getDrawable(
								LevelIconUtil.getLevelBadge(activity.top4Users
										.get(3).getFollowingCount())));
				
				// Listeners are attached in the same order as the images, so slot n opens the user
				// at index n minus one.
				activity.top4Icon1.setOnClickListener(new OpenTechHomeListener(activity, 
						activity.top4Users.get(0).getRank()));
				activity.top4Icon2.setOnClickListener(new OpenTechHomeListener(activity, 
						activity.top4Users.get(1).getRank()));
				activity.top4Icon3.setOnClickListener(new OpenTechHomeListener(activity, 
						activity.top4Users.get(2).getRank()));
				activity.top4Icon4.setOnClickListener(new OpenTechHomeListener(activity, 
						activity.top4Users.get(3).getRank()));
			}
		} else {
			ToastUtil.showShortToast(activity.context,
					"获取技术帝信息失败，后台出错!");
		}
		// Dismissed after either branch, so a false flag also closes the dialog.
		activity.dismissProgressDialog();
	}

}
