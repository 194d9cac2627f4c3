/*
 * Stand-in for the chat SDK's entry point that ChatInitReceiver wakes: once the app has set the SDK up
 * (ChatClient.init), it logs the last user in again if the client is not connected.
 */
package com.easemob.chat;

public class ChatManager {
	public static void init() {
		if (ConnectionState.getInstance().getContext() == null || ChatClient.isConnected()) {
			return;
		}
		ConnectionHolder holder = ConnectionHolder.getInstance();
		String user = holder.getLastLoginUser();
		String password = holder.getLastLoginPassword();
		if (user != null && password != null) {
			ChatClient.getInstance().login(user, password, null);
		}
	}
}
