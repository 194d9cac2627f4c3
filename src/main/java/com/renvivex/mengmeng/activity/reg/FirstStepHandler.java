/*
 * Routes the first registration step after the hide animation. Message 0 opens IndexActivity, and
 * -1 wraps the entered phone in a new User and opens RegSecondActivity.
 */
package com.renvivex.mengmeng.activity.reg;

import android.os.Handler;
import android.os.Message;

import com.renvivex.mengmeng.activity.IndexActivity;
import com.renvivex.mengmeng.model.User;

final class FirstStepHandler extends Handler{
	private RegFirstActivity activity;
	FirstStepHandler(RegFirstActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.launch(IndexActivity.class);
		} else if (msg.what == -1) {
			User user = new User();
			user.setUsername(activity.phone);
			activity.launch(RegSecondActivity.class,user);
		}
		// The step finishes for every message, including unknown codes, so this screen is not left
		// on the back stack.
		activity.finish();
	}
}
