/*
 * Runnable posted by GroupEventListener. It refreshes MainActivity's unread count, refreshes the
 * conversation list only while tab 1 is current, and resumes GroupsActivity.a when b_2.b names
 * GroupsActivity.
 */
package com.renvivex.mengmeng.activity;

import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.f.b_2;

final class GroupRefreshTask implements Runnable {

    private GroupEventListener listener;
    
	GroupRefreshTask(GroupEventListener outerInstance) {
	    this.listener = outerInstance;
	}

	@Override
	public final void run() {
		this.listener.activity.refreshUnreadCount();
		// 刷新ui
		if (this.listener.activity.currentTab == 1)
			this.listener.activity.chatFragment.refreshConversations();
		if (b_2.b(this.listener.activity).equals(GroupsActivity.class.getName()))
			GroupsActivity.a.onResume();
	}
}
