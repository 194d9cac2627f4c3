/*
 * Opens a screen for the tapped contacts row, chosen by the username string the adapter item
 * yields at that position. The entry names item_new_friends, item_groups, item_chatroom and
 * item_robots open the new-friends, groups, public chat rooms and robots activities. Every other
 * value opens ChatActivity with that value as the userId extra.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvivex.mengmeng.MyApp;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.activity.NewFriendsMsgActivity;
import com.easemob.chatuidemo.activity.PublicChatRoomsActivity;
import com.easemob.chatuidemo.activity.RobotsActivity;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	private ContactlistActivity activity;

	ContactItemClickListener(ContactlistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		String username = activity.contactAdapter.a(position).k();
		if ("item_new_friends".equals(username)) {
			// 进入申请与通知页面
			MyApp.getInstance();
			// Before the new-friends screen opens, a(0) is called on that entry in the shared
			// MyApp contacts map, which therefore must hold an item_new_friends key.
			MyApp.getContacts()
					.get("item_new_friends").a(0);
			activity.startActivity(new Intent(activity,
					NewFriendsMsgActivity.class));
		} else if ("item_groups".equals(username)) {
			// 进入群聊列表页面
			activity.startActivity(new Intent(activity,
					GroupsActivity.class));
		} else if ("item_chatroom".equals(username)) {
			// 进入聊天室列表页面
			activity.startActivity(new Intent(activity,
					PublicChatRoomsActivity.class));
		} else if ("item_robots".equals(username)) {
			// 进入机器人页面
			activity.startActivity(new Intent(activity,
					RobotsActivity.class));
		} else {
			// 进入聊天页面
			Intent intent = new Intent(activity, ChatActivity.class).putExtra("userId",
					activity.contactAdapter.a(position).k());
			activity.startActivity(intent);
		}
	}
}
