/*
 * Stand-in for the chat SDK's connection manager: here it only keeps the name of the user connected.
 */
package com.easemob.chat.connection;

public class ConnectionManager {
	private static final ConnectionManager instance = new ConnectionManager();
	private volatile String currentUser;

	public static ConnectionManager getInstance() {
		return instance;
	}

	public void setCurrentUser(String user) {
		currentUser = user;
	}

	public String getCurrentUser() {
		return currentUser;
	}
}
