/*
 * Stand-in for the chat SDK's main-thread task of a broken connection: the client's listeners hear the error.
 */
package com.easemob.chat;

import com.easemob.chat.connection.ConnectionListener;

final class ConnectionErrorMainTask implements Runnable {
	private final ConnectionEventListener listener;
	private final Exception error;

	ConnectionErrorMainTask(ConnectionEventListener listener, Exception error) {
		this.listener = listener;
		this.error = error;
	}

	@Override
	public void run() {
		for (ConnectionListener l : listener.chatManager.connectionListeners) {
			l.onConnectionError(error);
		}
	}
}
