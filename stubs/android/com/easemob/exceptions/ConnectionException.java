/*
 * Stand-in for the chat SDK's exception of a failed or missing server connection.
 */
package com.easemob.exceptions;

public class ConnectionException extends ChatException {
	public ConnectionException(String message) {
		super(message);
	}
}
