/*
 * Stand-in for the chat SDK's id helper: user names and room ids to JIDs of the chat server and back, and
 * the user the SDK was initialised for.
 */
package com.easemob.chat;

import android.content.Context;

import org.b.a.InMemoryXmppServer;

public class ChatIdUtils {
	private static final ChatIdUtils instance = new ChatIdUtils();
	private volatile String currentUser;

	public static ChatIdUtils getInstance() {
		return instance;
	}

	void initialize(Context context, ChatUser user) {
		currentUser = user == null ? null : user.getUserName();
	}

	String getCurrentUser() {
		return currentUser;
	}

	static String toUserJid(String user) {
		return user + "@" + InMemoryXmppServer.DOMAIN;
	}

	static String toRoomJid(String roomId) {
		return roomId + "@" + InMemoryXmppServer.CONFERENCE;
	}

	static String toRoomId(String roomJid) {
		return localPart(roomJid);
	}

	static String toUserName(String jid) {
		return localPart(jid);
	}

	static String jidToUserName(String jid) {
		return localPart(jid);
	}

	static String jidToGroupId(String jid) {
		return localPart(jid);
	}

	/** The nick in an occupant JID (room@service/nick). */
	static String toNick(String occupantJid) {
		return occupantJid.substring(occupantJid.indexOf('/') + 1);
	}

	private static String localPart(String jid) {
		int at = jid.indexOf('@');
		return at < 0 ? InMemoryXmppServer.bare(jid) : jid.substring(0, at);
	}
}
