/*
 * UI-thread step after a completed chat login; it calls LoginActivity.loginToServer.
 */
package com.renvivex.mengmeng.activity;

final class LoginSuccessRunnable implements Runnable {
	
	private LoginListener listener;
	
	LoginSuccessRunnable(LoginListener listener) {
		this.listener = listener;
	}
	
	public final void run() {
		LoginActivity.loginToServer(this.listener.activity);
	}
}
