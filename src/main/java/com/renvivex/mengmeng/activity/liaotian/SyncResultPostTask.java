/*
 * Forwards a sync result to SyncResultUiTask via runOnUiThread. When this already runs on the UI
 * thread, as ContactSyncSuccessListener posts it, Android executes the inner task at once instead
 * of queueing it.
 */
package com.renvivex.mengmeng.activity.liaotian;

final class SyncResultPostTask implements Runnable {
	final ContactSyncSuccessListener parentListener;
	private final boolean success;

	SyncResultPostTask(ContactSyncSuccessListener contactSyncSuccessListener, boolean success) {
		this.parentListener = contactSyncSuccessListener;
		this.success = success;
	}

	@Override
	public final void run() {
		parentListener.activity.runOnUiThread(new SyncResultUiTask(this, success));
	}
}
