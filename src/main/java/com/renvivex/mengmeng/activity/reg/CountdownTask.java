/*
 * Runs on the Timer's background thread once a second. It lowers the shared count by one and posts
 * an empty message so that CountdownHandler redraws the button on the UI thread.
 */
package com.renvivex.mengmeng.activity.reg;

import java.util.TimerTask;

final class CountdownTask extends TimerTask{
	private RegFirstActivity activity;
	CountdownTask(RegFirstActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.countdownSeconds -= 1;
		activity.countdownHandler.sendEmptyMessage(0);
	}
}
