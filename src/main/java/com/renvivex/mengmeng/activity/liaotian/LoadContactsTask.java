/*
 * Stores the hidden-username list from T.a().d() on the activity before calling refreshContacts,
 * so the refresh runs after the field already holds the new value.
 */
package com.renvivex.mengmeng.activity.liaotian;

import com.easemob.chat.T;

final class LoadContactsTask implements Runnable {
	private ContactSyncCallback parentCallback;

	LoadContactsTask(ContactSyncCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	@Override
	public final void run() {
		parentCallback.activity.hiddenUsernames = T.a().d();
		parentCallback.activity.refreshContacts();
	}
}
