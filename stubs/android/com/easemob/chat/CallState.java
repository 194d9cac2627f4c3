/*
 * Stand-in for the chat SDK's call states (the callers also name DISCONNNECTED so).
 */
package com.easemob.chat;

public enum CallState {
	IDLE, CONNECTING, RINGING, ACCEPTED, DISCONNNECTED
}
