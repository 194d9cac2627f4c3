/*
 * Runs on the UI thread after FriendEventListener removes contacts. If the open ChatActivity.a has
 * a c() among the removed names, it shows a long toast and closes that screen. It then refreshes
 * the unread count and the conversation list.
 */
package com.renvivex.mengmeng.activity;

import android.widget.Toast;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chatuidemo.activity.ChatActivity;

import java.util.List;

final class RemovedContactTask implements Runnable {

    private FriendEventListener listener;
    
	private final List removedUsers;

	RemovedContactTask(FriendEventListener outerInstance, List removedUsers) {
	    this.listener = outerInstance;
	    this.removedUsers = removedUsers;
	}

	@Override
	public final void run() {
		String removedText = this.listener.activity.getResources().getString(R.string.have_you_removed);
		// The null check comes first, so c() is only called when ChatActivity.a is set.
		if ((ChatActivity.a != null) && removedUsers.contains(ChatActivity.a.c()))
		{
			Toast.makeText(listener.activity, ChatActivity.a.c() + removedText, Toast.LENGTH_LONG).show();
			ChatActivity.a.finish();
		}
		this.listener.activity.refreshUnreadCount();
		// 刷新ui
		this.listener.activity.chatFragment.refreshConversations();
	}
}
