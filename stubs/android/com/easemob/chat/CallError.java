/*
 * Stand-in for the chat SDK's call errors, reported with a call state.
 */
package com.easemob.chat;

public enum CallError {
	ERROR_NONE, ERROR_INAVAILABLE, ERROR_TRANSPORT, ERROR_NORESPONSE
}
