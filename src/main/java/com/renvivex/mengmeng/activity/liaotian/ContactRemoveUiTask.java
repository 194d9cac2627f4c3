/*
 * Finishes a successful delete on the UI thread: dismisses the dialog, removes the same contact
 * object from the activity's adapter, and notifies the adapter so the list redraws without that
 * row.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.app.ProgressDialog;

final class ContactRemoveUiTask implements Runnable {
	private final ProgressDialog dialog;
	private final com.easemob.chatuidemo.c.d_2 contact;
	private ContactDeleteTask parentTask;

	ContactRemoveUiTask(ContactDeleteTask parentTask, ProgressDialog dialog,
			com.easemob.chatuidemo.c.d_2 toBeDeleteUser) {
		this.parentTask = parentTask;
		this.dialog = dialog;
		this.contact = toBeDeleteUser;
	}

	@Override
	public final void run() {
		dialog.dismiss();

		parentTask.activity.contactAdapter.remove(contact);
		parentTask.activity.contactAdapter.notifyDataSetChanged();

	}
}
