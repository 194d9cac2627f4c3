/*
 * Records each created chat in the ChatClient's chats map and logs it.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;
import org.b.a.g_2;

/**
 * 创建Chat时的监听器类
 */
final class ChatCreatedListener implements g_2 {
	
	private ChatClient chatManager;

	private ChatCreatedListener(ChatClient chatManager) {
		this.chatManager = chatManager;
	}

	ChatCreatedListener(ChatClient chatManager, byte unused) {
		this(chatManager);
	}
	
	@Override
	public final void a(org.b.a.c_2 chat) {
		String userName = chat.a();
		EMLog.log("EMChatManager", "xmpp chat created for: " + userName);
		// The string returned by a() is the key under which the chat is stored.
		chatManager.chats.put(userName, chat);
	}
}
