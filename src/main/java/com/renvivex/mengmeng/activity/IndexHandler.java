/*
 * Routes messages from the register callbacks: what 0 calls IndexActivity.login, what 1 calls
 * register, and any other value is ignored.
 */
package com.renvivex.mengmeng.activity;

import android.os.Handler;
import android.os.Message;

final class IndexHandler extends Handler {
	private IndexActivity activity;
	
	IndexHandler(IndexActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message message) {
		if (message.what == 0) {
			this.activity.login();
		} else if (message.what == 1) {
			this.activity.register();
		}
	}
}
