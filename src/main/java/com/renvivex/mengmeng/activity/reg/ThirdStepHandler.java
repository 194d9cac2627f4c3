/*
 * Switches screens for step three after its hide animation. Message 0 opens IndexActivity, -1
 * returns to step two with the User, and -2 opens LoginActivity.
 */
package com.renvivex.mengmeng.activity.reg;

import android.os.Handler;
import android.os.Message;

import com.renvivex.mengmeng.activity.IndexActivity;
import com.renvivex.mengmeng.activity.LoginActivity;

final class ThirdStepHandler extends Handler{
	private RegThirdActivity activity;
	ThirdStepHandler(RegThirdActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.launch(IndexActivity.class);
		}else if (msg.what == -1) {
			activity.launch(RegSecondActivity.class,activity.user);
		}else if (msg.what == -2) {
			activity.launch(LoginActivity.class);
		}
		// The step finishes for every message, including codes not listed here.
		activity.finish();
	}
}
