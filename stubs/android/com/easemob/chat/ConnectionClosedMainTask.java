/*
 * Stand-in for the chat SDK's main-thread task of a closed connection: the client's listeners hear it.
 */
package com.easemob.chat;

import com.easemob.chat.connection.ConnectionListener;

final class ConnectionClosedMainTask implements Runnable {
	private final ConnectionEventListener listener;

	ConnectionClosedMainTask(ConnectionEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		for (ConnectionListener l : listener.chatManager.connectionListeners) {
			l.onConnectionClosed();
		}
	}
}
