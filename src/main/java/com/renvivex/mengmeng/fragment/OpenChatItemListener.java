/*
 * Opens a chat screen for the tapped conversation row. A row whose user name equals MyApp.username
 * shows toastText instead.
 */
package com.renvivex.mengmeng.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renvivex.mengmeng.MyApp;
import com.easemob.chat.ConversationType2;
import com.easemob.chat.EMConversation;
import com.easemob.chatuidemo.activity.ChatActivity;

final class OpenChatItemListener implements AdapterView.OnItemClickListener {
	private ConversationFragment fragment;
	private final String toastText;

	OpenChatItemListener(ConversationFragment fragment, String toastText) {
		this.fragment = fragment;
		this.toastText = toastText;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The adapter item at the clicked position is cast to EMConversation, so the adapter must
		// hold conversations.
		EMConversation conversation = (EMConversation) this.fragment.adapter.getItem(position);
		String conversationId = conversation.getUserName();
		MyApp.getInstance();
		if (conversationId.equals(MyApp.username))
			Toast.makeText(this.fragment.getActivity(), toastText, Toast.LENGTH_SHORT).show();
		else {
			Intent chatIntent = new Intent(this.fragment.getActivity(), ChatActivity.class);
			// Groups are split by type: chat rooms pass chatType 3 and other groups pass chatType
			// 2, both with the conversation id as groupId.
			if (conversation.isGroup()) {
				if (conversation.getType() == ConversationType2.ChatRoom) {
					chatIntent.putExtra("chatType", 3);
					chatIntent.putExtra("groupId", conversationId);
				} else {
					chatIntent.putExtra("chatType", 2);
					chatIntent.putExtra("groupId", conversationId);
				}
			} else {
				// One-to-one chats pass only userId, with no chatType extra.
				chatIntent.putExtra("userId", conversationId);
			}
			this.fragment.startActivity(chatIntent);
		}
	}
}
