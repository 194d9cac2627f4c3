/*
 * Handles a tap on a row's add-friend button. Taps on the user's own name, or on a name already in
 * the contact map, show an alert activity with a message and stop there. Any other tap starts
 * AddContactTask on a new thread.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.MyApp;
import com.renvivex.mengmeng.model.User;
import com.easemob.chat.T;
import com.easemob.chatuidemo.activity.AlertDialog;

final class AddFriendClickListener implements View.OnClickListener {

	final MengZhuAdapter adapter;
	private final User item;
	
	AddFriendClickListener(MengZhuAdapter adapter, User item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		MyApp.getInstance();
		// The self check compares MyApp.username with the target's username; equal counts as
		// self.
		if (MyApp.username.equals(item.getUsername())) {
			String message = this.adapter.activity.getString(R.string.not_add_myself);
			this.adapter.activity.startActivity(new Intent(this.adapter.activity.mContext, AlertDialog.class).putExtra("msg",message));
			return;
		} else {
			MyApp.getInstance();
			// A known contact gets one of two messages. If the name is also in what T.a().d()
			// returns, the message points to the blacklist; otherwise it is the plain
			// already-a-friend text.
			if (MyApp.getContacts().containsKey(item.getUsername())) {
				//提示已在好友列表中(在黑名单列表里)，不可以添加
				if(T.a().d().contains(item.getUsername())) {
					this.adapter.activity.startActivity(new Intent(this.adapter.activity.mContext, AlertDialog.class).putExtra("msg","此用户已是你好友(被拉黑状态)，从黑名单列表中移出即可"));
					return;
				}
				String message = this.adapter.activity.getString(R.string.This_user_is_already_your_friend);
				this.adapter.activity.startActivity(new Intent(this.adapter.activity.mContext, AlertDialog.class).putExtra("msg",message));
				return;
			}
		}

		// The request runs off the UI thread, and AddContactTask reaches the activity through this
		// listener's adapter field.
		new Thread(new AddContactTask(this , item)).start();
	}

}
