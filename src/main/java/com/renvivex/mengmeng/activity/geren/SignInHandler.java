/*
 * Refreshes FuLiSheActivity's sign-in views from the owner held in signState. It shows the score,
 * and if the stored sign time falls on today's date it greys out and disables the sign button. For
 * what = 1 it also opens the reward popup.
 */
package com.renvivex.mengmeng.activity.geren;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.team.DateUtil;

final class SignInHandler extends Handler {
	private FuLiSheActivity activity;

	SignInHandler(FuLiSheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.userInfo = activity.signState.getOwner();
		activity.zubiCountView.setText(activity.userInfo.getScore() + "");// 显示积分值
		String timeString = activity.userInfo.getAvatarUrl();// 获得签到时间
		// timeString must be a decimal millisecond count, or Long.valueOf throws
		// NumberFormatException. Both sides are formatted as yyyy-MM-dd, so only the calendar day
		// is compared.
		if (!com.easemob.b.a_2.j(timeString)) {// 判断签到时间
			if (DateUtil.formatTime(Long.valueOf(timeString),
					"yyyy-MM-dd")
					.equals(DateUtil.formatTime(System.currentTimeMillis(),
							"yyyy-MM-dd"))) {
				activity.signInButton.setBackground(activity.getResources().getDrawable(
						R.drawable.yiguanzhu));
				activity.signInButton.setTextColor(Color.parseColor("#cccccc"));
				activity.signInButton.setText("已签到");
				activity.signInButton.setEnabled(false);
			}
		}
		if (msg.what == 1) {
			int signCount = (activity.userInfo.getFollowerCount());
			// The reward is five per sign count, capped at 30: a count of 4 gives 20, and a count
			// of 7 gives 35, which is cut to 30.
			int score = signCount*5;
			if(score>30){
				score = 30;
			}
			activity.showLoginRewardPopup(activity.signInButton, signCount,score, false);
		}
	}
}
