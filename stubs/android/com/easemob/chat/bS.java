/*
 * Stand-in for the chat SDK's text message body.
 */
package com.easemob.chat;

public class bS {
	private final String message;

	public bS(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
