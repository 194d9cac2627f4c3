/*
 * UI-thread step after a completed chat login; it calls IndexActivity.loginToServer.
 */
package com.renvivex.mengmeng.activity;

final class IndexLoginSuccessRunnable implements Runnable {
	private IndexLoginListener listener;
	
	IndexLoginSuccessRunnable(IndexLoginListener listener) {
		this.listener = listener;
	}
	
	public final void run() {
		IndexActivity.loginToServer(this.listener.activity);
	}
}
