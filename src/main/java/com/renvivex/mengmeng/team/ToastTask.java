/*
 * Shows a short toast for the given activity and message when run. ToastUtil posts it through
 * runOnUiThread.
 */
package com.renvivex.mengmeng.team;

import android.app.Activity;
import android.widget.Toast;

/**
 * Task排队到UI线程，再执行UI操作。
 */
final class ToastTask implements Runnable {

	private final Activity activity;

	private final CharSequence message;

	ToastTask(Activity activity, CharSequence message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
