/*
 * Moves LoginActivity on: what 0 opens IndexActivity and what -1 opens MainActivity with the user
 * as an extra. finish runs for every message, so any other value closes the screen without opening
 * another.
 */
package com.renvivex.mengmeng.activity;

import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {

	private LoginActivity activity;
	
	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message message) {
		if (message.what == 0) {
			this.activity.launch(IndexActivity.class);
		} else if (message.what == -1) {
			this.activity.launch(MainActivity.class, this.activity.user);
		}
		this.activity.finish();
	}
}
