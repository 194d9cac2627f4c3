/*
 * Stand-in for the chat SDK's background task of a connection: the client is online, and the room events
 * kept while it was offline are handed out.
 */
package com.easemob.chat;

final class ConnectedTask implements Runnable {
	ConnectedTask(ConnectionEventListener listener) {
	}

	@Override
	public void run() {
		ConnectionState.getInstance().online = true;
		MultiUserChatManager.getInstance().processOfflineEvents();
	}
}
