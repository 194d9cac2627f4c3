/*
 * Stand-in for the chat SDK's conversation under its plain name (the app casts the conversation
 * list's items to it): the same conversation as U, with the plain accessors.
 */
package com.easemob.chat;

public class EMConversation extends U {
	EMConversation(String id, ConversationType2 type) {
		super(id, type);
	}

	public String getUserName() {
		return f();
	}

	public boolean isGroup() {
		return g();
	}

	public ConversationType2 getType() {
		return type;
	}
}
