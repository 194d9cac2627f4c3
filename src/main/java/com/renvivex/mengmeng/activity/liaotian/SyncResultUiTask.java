/*
 * Shows a sync result. On success it hides the progress view and refreshes contacts; on failure it
 * shows get_failed_please_check as a long toast and hides the progress view, so that view is
 * hidden either way.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.demo.tpl.R;

final class SyncResultUiTask implements Runnable {
	private SyncResultPostTask parentTask;
	private final boolean success;

	SyncResultUiTask(SyncResultPostTask parentTask, boolean success) {
		this.parentTask = parentTask;
		this.success = success;
	}

	@Override
	public final void run() {

		if (this.success) {
			parentTask.parentListener.activity.progressView.setVisibility(View.GONE);
			parentTask.parentListener.activity.refreshContacts();
		} else {
			String failedText = parentTask.parentListener.activity.getResources().getString(R.string.get_failed_please_check);
			Toast.makeText(parentTask.parentListener.activity, failedText, Toast.LENGTH_LONG).show();
			parentTask.parentListener.activity.progressView.setVisibility(View.GONE);

		}
	}
}
