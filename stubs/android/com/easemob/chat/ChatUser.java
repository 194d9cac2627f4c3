/*
 * Stand-in for the chat SDK's record of the user logged in (name and password).
 */
package com.easemob.chat;

public class ChatUser {
	private final String userName;
	private final String password;

	public ChatUser(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
