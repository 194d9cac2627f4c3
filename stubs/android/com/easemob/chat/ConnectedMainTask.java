/*
 * Stand-in for the chat SDK's main-thread task of a connection: the client's listeners hear onConnected.
 */
package com.easemob.chat;

import com.easemob.chat.connection.ConnectionListener;

final class ConnectedMainTask implements Runnable {
	private final ConnectionEventListener listener;

	ConnectedMainTask(ConnectionEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		for (ConnectionListener l : listener.chatManager.connectionListeners) {
			l.onConnected();
		}
	}
}
