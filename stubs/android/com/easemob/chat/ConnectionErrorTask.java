/*
 * Stand-in for the chat SDK's background task of a broken connection: the client is offline until it
 * reconnects.
 */
package com.easemob.chat;

final class ConnectionErrorTask implements Runnable {
	ConnectionErrorTask(ConnectionEventListener listener, Exception error) {
	}

	@Override
	public void run() {
		ConnectionState.getInstance().online = false;
	}
}
