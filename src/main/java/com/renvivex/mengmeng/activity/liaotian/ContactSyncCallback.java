/*
 * Sync callback that, whether success is true or false, reloads hidden usernames and refreshes
 * contacts through LoadContactsTask on the UI thread.
 */
package com.renvivex.mengmeng.activity.liaotian;

final class ContactSyncCallback implements com.easemob.c.a.g {
	final ContactlistActivity activity;

	ContactSyncCallback(ContactlistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(boolean success) {
		activity.runOnUiThread(new LoadContactsTask(this));
	}
}
