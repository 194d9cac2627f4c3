/*
 * Sends one contact request on a worker thread started by the add-friend button, using a localized
 * reason text, then posts a success or failure runnable back to the activity's UI thread.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.User;
import com.easemob.chat.T;

final class AddContactTask implements Runnable {

	final AddFriendClickListener listener;
	private final User item;
	
	AddContactTask(AddFriendClickListener listener, User item) {
		this.listener = listener;
		this.item = item;
	}

	@Override
	public final void run() {
		try {
			String reason = this.listener.adapter.activity.getResources()
					.getString(R.string.Add_a_friend);
			T.a().addContact(item.getUsername(), reason);
			this.listener.adapter.activity.runOnUiThread(new AddFriendSuccessRunnable(this));
		} catch (Exception e) {
			// Any exception, including one thrown while reading the reason string, goes to the
			// failure runnable together with the exception.
			this.listener.adapter.activity.runOnUiThread(new AddBuddyFailureTask(this, e));
		}
	}
}
