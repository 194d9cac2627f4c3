/*
 * Stand-in for the chat SDK's call state listener.
 */
package com.easemob.chat;

public interface CallStateChangeListener {
	void onCallStateChanged(CallState state, CallError error);
}
