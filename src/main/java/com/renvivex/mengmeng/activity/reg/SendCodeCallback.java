/*
 * Handles the reply to the send-code request. The body is parsed as a TagInfo and its title is
 * checked for the outcome: VALUE_TRUE starts the countdown, "-2" reports that the phone number is
 * already in use, and any other value shows nothing. Every path clears sendingCode and closes the
 * progress dialog.
 */
package com.renvivex.mengmeng.activity.reg;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

import java.util.Timer;

final class SendCodeCallback extends ResponseCallback{
	private RegFirstActivity activity;
	SendCodeCallback(RegFirstActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(byte[] responseBody) {
		String json = new String(responseBody);
		TagInfo tagInfo = JsonUtil.fromJson(json, TagInfo.class);
		if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			ToastUtil.showLongToast(activity.mContext, "亲，验证码获取成功，请留意您的短信哦~");
			// The button is disabled for the countdown; CountdownHandler makes it clickable again
			// at zero.
			activity.sendCodeButton.setClickable(false);
			activity.countdownTimer = new Timer();
			activity.countdownTask = new CountdownTask(activity);
			// The first tick comes after one second and then one per second, so the label shows
			// 59, 58 and so on down to 0.
			activity.countdownTimer.schedule(activity.countdownTask,1000,1000);
		}else if (tagInfo.getTitle().equals("-2")) {
			ToastUtil.showLongToast(activity.mContext, "亲，验证码获取失败，手机号有人用了哟~");
		}
		activity.sendingCode = false;
		activity.stopProgressDialog();
	}
	@Override
	public void onFailure() {
		// On a network failure the countdown is not started, so the user can tap the send button
		// again.
		ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
		activity.sendingCode = false;
		activity.stopProgressDialog();
	}
}
