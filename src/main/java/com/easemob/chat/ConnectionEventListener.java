/*
 * Translates connection lifecycle events into ChatClient updates. Close and error events each fan
 * out to two tasks, one posted to chatManager.handler and one submitted to chatManager.executor. A
 * first connection also updates the connection holder, initializes chat IDs and remembers the
 * login, while a reconnection only refreshes the holder before handing off to handleReconnected.
 */
package com.easemob.chat;

import com.easemob.chat.connection.ConnectionListener;
import com.easemob.chat.connection.ConnectionManager;
import com.easemob.util.EMLog;

/**
 * 链接的事件监听器类，看ConnectionListener的实现，
 * 包括链接成功、失败、重新链接等
 */
final class ConnectionEventListener implements ConnectionListener {

	final ChatClient chatManager;
	
	private ConnectionEventListener(ChatClient chatManager) {
		this.chatManager = chatManager;
	}

	ConnectionEventListener(ChatClient chatManager, byte unused) {
		this(chatManager);
	}
	
	@Override
	public final void onConnectionClosed() {
		EMLog.log("EMChatManager", "closing connection");
		chatManager.handler.post(new ConnectionClosedMainTask(this));
		chatManager.executor.submit(new ConnectionClosedTask(this));
	}

	@Override
	public final void onReconnecting(int reconnectingIn) {
		EMLog.log("EMChatManager", "reconnectingIn in " + reconnectingIn);
	}

	@Override
	public final void onConnectionError(final Exception error) {
		EMLog.log("EMChatManager", "connectionClosedOnError");
		chatManager.handler.post(new ConnectionErrorMainTask(this, error));
		chatManager.executor.submit(new ConnectionErrorTask(this, error));
	}

	@Override
	public final void onReconnected() {
		EMLog.log("EMChatManager", "reconnectionSuccessful");
		// Here the holder is notified and its session refreshed before the client's reconnect
		// handling, the reverse of the order used in onConnected.
		ConnectionHolder.getInstance().notifyConnected();
		ConnectionHolder.getInstance().refreshSession();
		chatManager.handleReconnected();
	}

	@Override
	public final void onConnected() {
		EMLog.log("EMChatManager", "onConnectionSuccessful");
		chatManager.handleConnected();
		ConnectionHolder.getInstance().notifyConnected();
		ConnectionHolder.getInstance().refreshSession();
		ChatIdUtils.getInstance().initialize(ConnectionState.getInstance().getContext(), chatManager.currentUser);
		if (chatManager.currentUser != null) {
			String lastLoginName = ConnectionHolder.getInstance().getLastLoginUser();
			String currentName = chatManager.currentUser.getUserName();
			ConnectionManager.getInstance().setCurrentUser(currentName);
			// The login is rewritten only when the name changed: last "alice" and current "bob"
			// stores bob and his password, the same name writes nothing, and a null name skips it.
			if (currentName != null && (lastLoginName == null || !lastLoginName.equals(currentName))) {
				ConnectionHolder.getInstance().setLastLoginUser(currentName);
				ConnectionHolder.getInstance().setLastLoginPassword(chatManager.currentUser.getPassword());
			}
		}
		chatManager.handler.post(new ConnectedMainTask(this));
		chatManager.executor.submit(new ConnectedTask(this));
	}
}
