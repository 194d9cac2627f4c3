/*
 * Stand-in for the chat SDK's access to the XMPP connection of the user logged in.
 */
package com.easemob.chat;

import com.easemob.chat.connection.ChatConnection;

public class XmppConnectionManager {
	private static final XmppConnectionManager instance = new XmppConnectionManager();

	public static XmppConnectionManager getInstance() {
		return instance;
	}

	/** Null while nobody is logged in. */
	public org.b.a.S getConnection() {
		ChatConnection connection = ConnectionHolder.getInstance().connection;
		return connection == null ? null : connection.getConnection();
	}
}
