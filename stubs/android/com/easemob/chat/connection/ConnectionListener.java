/*
 * Stand-in for the chat SDK's internal connection listener (ChatConnection reports to it).
 */
package com.easemob.chat.connection;

public interface ConnectionListener {
	void onConnected();

	void onConnectionClosed();

	void onConnectionError(Exception error);

	void onReconnecting(int seconds);

	void onReconnected();
}
