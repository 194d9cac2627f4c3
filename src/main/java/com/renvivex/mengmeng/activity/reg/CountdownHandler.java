/*
 * Updates the send-code button on the UI thread for each countdown tick. It shows the remaining
 * seconds, and at zero it stops the timer and restores the button.
 */
package com.renvivex.mengmeng.activity.reg;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.demo.tpl.R;

final class CountdownHandler extends Handler{
	private RegFirstActivity activity;
	CountdownHandler(RegFirstActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.sendCodeButton.setText(activity.countdownSeconds + "秒后重发");
		activity.sendCodeButton.setTextColor(activity.mContext.getResources().getColor(R.color.dark_grey));
		// When the count reaches zero, the button is made clickable again and the count is set
		// back to 60, so the next successful send starts a full countdown.
		if (activity.countdownSeconds <= 0) {
			activity.countdownTimer.cancel();
			activity.sendCodeButton.setClickable(true);
			activity.sendCodeButton.setText("获取验证码");
			activity.sendCodeButton.setTextColor(activity.mContext.getResources().getColor(R.color.white));
			activity.countdownSeconds = 60;
		}
	}
}
