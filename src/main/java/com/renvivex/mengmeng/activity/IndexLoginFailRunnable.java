/*
 * Posted to the UI thread when IndexLoginListener's post-login setup throws. It logs out through
 * MyApp with a null argument, shows a long toast and stops the progress dialog.
 */
package com.renvivex.mengmeng.activity;

import android.widget.Toast;

import com.renvivex.mengmeng.MyApp;

final class IndexLoginFailRunnable implements Runnable {
	private IndexLoginListener listener;
	
	IndexLoginFailRunnable(IndexLoginListener listener) {
		this.listener = listener;
	}
	
	public final void run() {
		MyApp.getInstance().logout(null);
		Toast.makeText(this.listener.activity.getApplicationContext(), "登录失败: 获取好友或群聊失败", Toast.LENGTH_LONG).show();
		this.listener.activity.stopProgressDialog();
	}
}
