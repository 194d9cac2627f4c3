/*
 * Runs on the UI thread after a successful add: dismisses the shared progress dialog, shows the
 * success text as a short toast, then asks the activity to refresh its contact list.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.app.ProgressDialog;
import android.widget.Toast;

final class AddContactSuccessTask implements Runnable {
	private final ProgressDialog dialog;
	private final String message;
	private AddContactTask parentTask;

	AddContactSuccessTask(AddContactTask parentTask, ProgressDialog dialog, String message) {
		this.parentTask = parentTask;
		this.dialog = dialog;
		this.message = message;
	}

	@Override
	public final void run() {
		dialog.dismiss();
		Toast.makeText(parentTask.activity, message, Toast.LENGTH_SHORT).show();
		parentTask.activity.refreshContacts();
	}
}
