/*
 * Stand-in for the chat SDK's message: type, chat type, direction, sender, receiver (user or
 * group id), id, time, text body, status and whether it is unread.
 */
package com.easemob.chat;

import java.util.UUID;

public class aq {
	final MessageType type;
	final MessageDirection direct;
	ConversationType2 chatType = ConversationType2.Chat;
	String from;
	String to;
	String msgId;
	long msgTime = System.currentTimeMillis();
	bS body;
	volatile ActionStatus status = ActionStatus.CREATE;
	volatile boolean unread;

	aq(MessageType type, MessageDirection direct) {
		this.type = type;
		this.direct = direct;
		this.unread = direct == MessageDirection.RECEIVE;
	}

	/** a received message */
	public static aq b(MessageType type) {
		return new aq(type, MessageDirection.RECEIVE);
	}

	/** a message to send, from the logged-in user */
	public static aq createSendMessage(MessageType type) {
		aq message = new aq(type, MessageDirection.SEND);
		message.from = m.b().getCurrentUser();
		message.msgId = UUID.randomUUID().toString();
		return message;
	}

	public void a(ConversationType2 chatType) {
		this.chatType = chatType;
	}

	public void a(String from) {
		this.from = from;
	}

	public void b(String to) {
		this.to = to;
	}

	public void c(String msgId) {
		this.msgId = msgId;
	}

	public void a(bS body) {
		this.body = body;
	}

	public long c() {
		return msgTime;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public bS getBody() {
		return body;
	}

	public ActionStatus getStatus() {
		return status;
	}

	/** the conversation this message belongs to, seen from its owner */
	String conversationId() {
		return chatType != ConversationType2.Chat || direct == MessageDirection.SEND ? to : from;
	}
}
