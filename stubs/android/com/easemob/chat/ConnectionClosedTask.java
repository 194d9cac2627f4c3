/*
 * Stand-in for the chat SDK's background task of a closed connection: the client is offline.
 */
package com.easemob.chat;

final class ConnectionClosedTask implements Runnable {
	ConnectionClosedTask(ConnectionEventListener listener) {
	}

	@Override
	public void run() {
		ConnectionState.getInstance().online = false;
	}
}
