/*
 * A Handler that ignores every message and does not keep the activity it is given.
 */
package com.renvivex.mengmeng.activity;

import android.os.Handler;
import android.os.Message;

final class NoOpHandler extends Handler {
	NoOpHandler(MainActivity activity) {
	}
	@Override
	public void handleMessage(Message msg) {
	}
}
