/*
 * Background job that calls the chat library with the activity's openId as both arguments, then
 * posts IndexRetryRunnable to the UI thread. On a com.easemob.g.f exception it first posts
 * EaseMobErrorRunnable.
 */
package com.renvivex.mengmeng.activity;

final class EaseMobLoginRunnable implements Runnable {
	final IndexActivity activity;
	private final String disconnectMessage;
	private final String networkMessage;
	private final String failMessage;
	
	EaseMobLoginRunnable(IndexActivity activity, String disconnectMessage, String networkMessage, String failMessage) {
		this.activity = activity;
		this.disconnectMessage = disconnectMessage;
		this.networkMessage = networkMessage;
		this.failMessage = failMessage;
	}
	
	/**
	 * Both posts go to the same UI queue in order, so the error handler updates registering before
	 * the retry check reads it. Without an exception the flag keeps its previous value.
	 */
	public final void run() {
		try {
			com.easemob.chat.m.b().a(this.activity.openId, this.activity.openId);
		} catch (com.easemob.g.f exception) {
			this.activity.runOnUiThread(new EaseMobErrorRunnable(this, exception,
					this.disconnectMessage, this.networkMessage, this.failMessage));
		}
		this.activity.runOnUiThread(new IndexRetryRunnable(this));
	}
}
