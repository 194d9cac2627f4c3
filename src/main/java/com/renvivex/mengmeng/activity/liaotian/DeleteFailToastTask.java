/*
 * Reports a failed delete on the UI thread: dismisses the dialog and shows a long toast made of
 * the deleteMessage prefix followed by the exception's message.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.app.ProgressDialog;
import android.widget.Toast;

final class DeleteFailToastTask implements Runnable {
	private final ProgressDialog dialog;
	private final String username;
	private final Exception e;
	private ContactDeleteTask parentTask;

	DeleteFailToastTask(ContactDeleteTask parentTask, ProgressDialog pd, String deleteMessage, Exception e) {
		this.parentTask = parentTask;
		this.dialog = pd;
		this.username = deleteMessage;
		this.e = e;
	}

	@Override
	public final void run() {
		dialog.dismiss();
		// String concatenation turns a null exception message into the literal text "null" after
		// the prefix.
		Toast.makeText(parentTask.activity, username + e.getMessage(), Toast.LENGTH_LONG).show();
	}
}
