/*
 * Stand-in for the chat SDK's state singleton: the application context, whether the client is online, and
 * whether the app is ready for roster events.
 */
package com.easemob.chat;

import android.content.Context;

public class ConnectionState {
	private static final ConnectionState instance = new ConnectionState();
	volatile boolean online;
	volatile boolean appReady;
	private volatile Context context;

	public static ConnectionState getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	void setContext(Context context) {
		this.context = context;
	}
}
