/*
 * Posted to the UI thread when the chat login reports an error for IndexActivity; it stops the
 * progress dialog, then shows a wrong-username-or-password toast.
 */
package com.renvivex.mengmeng.activity;

import android.widget.Toast;

final class IndexLoginErrorRunnable implements Runnable {
	private IndexLoginListener listener;
	
	IndexLoginErrorRunnable(IndexLoginListener listener) {
		this.listener = listener;
	}
	
	public final void run() {
		this.listener.activity.stopProgressDialog();
		Toast.makeText(this.listener.activity.getApplicationContext(),
				"登录失败:用户名或者密码有错", Toast.LENGTH_SHORT).show();
	}
}
