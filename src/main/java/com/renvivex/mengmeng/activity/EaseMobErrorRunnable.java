/*
 * Runs on the UI thread after the chat login in EaseMobLoginRunnable throws. It clears the
 * activity's registering flag, stops the progress dialog, and turns the exception's error code
 * into either a toast or a renewed registering flag.
 */
package com.renvivex.mengmeng.activity;

import android.widget.Toast;

final class EaseMobErrorRunnable implements Runnable {

	private EaseMobLoginRunnable parent;
	private final com.easemob.g.f exception;
	private final String disconnectMessage;
	private final String networkMessage;
	private final String failPrefix;
	
	EaseMobErrorRunnable(EaseMobLoginRunnable runnable, com.easemob.g.f e, 
			String disconnectMessage, String networkMessage, String failMessage) {
		this.parent = runnable;
		this.exception = e;
		this.disconnectMessage = disconnectMessage;
		this.networkMessage = networkMessage;
		this.failPrefix = failMessage;
	}
	
	/**
	 * registering is reset first and set back to true only for code -1015, so IndexRetryRunnable,
	 * posted right after this, calls registerToServer in that case alone. Every other code shows a
	 * message, and the last branch appends the exception text.
	 */
	public final void run() {
		this.parent.activity.registering = false;
		this.parent.activity.stopProgressDialog();
		int errorCode = this.exception.a();
		if (errorCode == -1001) {
			Toast.makeText(this.parent.activity.getApplicationContext(), this.disconnectMessage, Toast.LENGTH_SHORT).show();
		} else if (errorCode == -1015) {
			this.parent.activity.registering = true;
		} else if (errorCode == -1021) {
			Toast.makeText(this.parent.activity.getApplicationContext(), this.networkMessage, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.parent.activity.getApplicationContext(), this.failPrefix + this.exception.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
