/*
 * Switches screens for step two after its hide animation. Message 0 returns to step one with the
 * User; -1 first copies the nickname, password and sex marker into the User and then opens step
 * three.
 */
package com.renvivex.mengmeng.activity.reg;

import android.os.Handler;
import android.os.Message;

final class SecondStepHandler extends Handler{
	private RegSecondActivity activity;
	SecondStepHandler(RegSecondActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.launch(RegFirstActivity.class,activity.user);
		}else if (msg.what == -1) {
			activity.user.setEmail(activity.nickname);
			activity.user.setFirstName(activity.password);
			// The sex is stored as the text "男" or "女" in the phone field, which RegSecondActivity
			// and RegThirdActivity read back.
			activity.user.setPhone(activity.isMale ? "男" : "女");
			activity.launch(RegThirdActivity.class,activity.user);
		}
		// The step finishes for every message.
		activity.finish();
	}
}
