/*
 * Deletes one contact in steps, each keyed by contact.k(): the T.a() call, the b_2.a() call, then
 * removal from MyApp's contact map. After that, ContactRemoveUiTask updates the list on the UI
 * thread.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.app.ProgressDialog;

import com.renvivex.mengmeng.MyApp;
import com.easemob.chat.T;

/**
 * 删除逻辑
 * 
 */
final class ContactDeleteTask implements Runnable {
	final ContactlistActivity activity;
	private final String username;
	private final ProgressDialog dialog;
	private final com.easemob.chatuidemo.c.d_2 contact;

	ContactDeleteTask(ContactlistActivity activity, com.easemob.chatuidemo.c.d_2 toBeDeleteUser, ProgressDialog pd,
			String deleteMessage) {
		this.activity = activity;
		this.contact = toBeDeleteUser;
		this.dialog = pd;
		this.username = deleteMessage;
	}

	@Override
	public final void run() {
		try {

			// 删除此联系人
			T.a().a(contact.k());
			new com.easemob.chatuidemo.b.d_2(activity);
			String id = contact.k();
			com.easemob.chatuidemo.b.b_2.a().a(id);
			// remove from memory

			MyApp.getInstance();

			MyApp.getContacts().remove(contact.k());
			// 更新界面
			activity.runOnUiThread(new ContactRemoveUiTask(this, dialog, contact));
		} catch (final Exception e) {
			activity.runOnUiThread(new DeleteFailToastTask(this, dialog, username, e));
		}

	}
}
