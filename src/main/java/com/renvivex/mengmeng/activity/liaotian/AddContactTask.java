/*
 * Calls T.a().a(username, false) and reports the outcome on the activity's UI thread. The same
 * progress dialog goes to AddContactSuccessTask with changeString1 or to AddContactFailTask with
 * changeString2.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.app.ProgressDialog;

import com.easemob.chat.T;

final class AddContactTask implements Runnable {
	final ContactlistActivity activity;
	private final ProgressDialog dialog;
	private final String changeString1;
	private final String changeString2;
	private final String username;

	AddContactTask(ContactlistActivity activity, String mUsername, ProgressDialog pd, String changeString1,
			String changeString2) {
		this.activity = activity;
		this.username = mUsername;
		this.dialog = pd;
		this.changeString1 = changeString1;
		this.changeString2 = changeString2;
	}

	@Override
	public final void run() {
		// The success task is posted only when the call returns normally. Only com.easemob.g.f is
		// caught, so any other exception leaves run() without posting either task.
		try {
			T.a().a(username, false);
			activity.runOnUiThread(new AddContactSuccessTask(this, dialog, changeString1));

		} catch (final com.easemob.g.f e) {
			e.printStackTrace();
			activity.runOnUiThread(new AddContactFailTask(this, dialog, changeString2));
		}
	}
}
