/*
 * Stand-in for the chat SDK's conversation with one user or group: its messages and unread count.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class U {
	final String id;
	final ConversationType2 type;
	private final List<aq> messages = new ArrayList<aq>();
	private int unread;

	U(String id, ConversationType2 type) {
		this.id = id;
		this.type = type;
	}

	/** all messages, oldest first */
	public synchronized List<aq> e() {
		return new ArrayList<aq>(messages);
	}

	public String f() {
		return id;
	}

	public boolean g() {
		return type != ConversationType2.Chat;
	}

	/** the last message, or null */
	public synchronized aq h() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized int getUnreadMsgCount() {
		return unread;
	}

	public synchronized void resetUnreadMsgCount() {
		unread = 0;
		for (aq message : messages) {
			message.unread = false;
		}
	}

	synchronized void add(aq message) {
		messages.add(message);
		if (message.unread) {
			unread++;
		}
	}

	synchronized void clear() {
		messages.clear();
		unread = 0;
	}
}
