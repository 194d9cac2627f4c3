/*
 * Second UI-thread step after EaseMobLoginRunnable; it calls registerToServer only while the
 * registering flag is still true.
 */
package com.renvivex.mengmeng.activity;

final class IndexRetryRunnable implements Runnable {
	private EaseMobLoginRunnable parent;
	
	IndexRetryRunnable(EaseMobLoginRunnable runnable) {
		this.parent = runnable;
	}
	
	public final void run() {
		if (this.parent.activity.registering) {
			IndexActivity.registerToServer(this.parent.activity);
		}
	}
}
