/*
 * Stand-in for the chat SDK's checked exception.
 */
package com.easemob.exceptions;

public class ChatException extends Exception {
	public ChatException(String message) {
		super(message);
	}
}
