/*
 * Logs each contact-list sync result under the tag "ContactlistFragment" and forwards the success
 * flag to SyncResultPostTask on the activity's UI thread.
 */
package com.renvivex.mengmeng.activity.liaotian;

/**
 * 联系人列表同步结果的回调
 * 
 */
final class ContactSyncSuccessListener implements com.easemob.c.a.g {
	final ContactlistActivity activity;

	ContactSyncSuccessListener(ContactlistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(boolean success) {
		com.easemob.i.c_2.a("ContactlistFragment", "on contact list sync success:" + success);
		activity.runOnUiThread(new SyncResultPostTask(this, success));
	}
}
