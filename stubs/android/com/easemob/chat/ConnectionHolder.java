/*
 * Stand-in for the chat SDK's session manager: the ChatConnection of the user logged in, the last login
 * (kept in the app's preferences), the heartbeat (HeartbeatTask), the tasks waiting for the connection and the
 * sending of text messages (MessageSendThread).
 */
package com.easemob.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.LogoutCallback;
import com.easemob.chat.connection.ChatConnection;
import com.easemob.chat.connection.ConnectionListener;
import com.easemob.chat.connection.WhitespacePacket;
import com.easemob.chat.task.PendingTask;
import com.easemob.exceptions.ChatException;
import com.easemob.exceptions.ConnectionException;

public class ConnectionHolder {
	static final long HEARTBEAT_SECONDS = 180;
	static final org.b.a.d.l heartbeatPacket = new WhitespacePacket();
	private static ConnectionHolder instance;
	Context context;
	volatile ChatConnection connection;
	private final List<PendingTask> pendingTasks = new CopyOnWriteArrayList<PendingTask>();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
	private ScheduledFuture<?> nextHeartbeat;

	public static synchronized ConnectionHolder getInstance() {
		if (instance == null) {
			instance = new ConnectionHolder();
		}
		return instance;
	}

	/** Logs the user in over a new connection; the listener hears its events. */
	void login(String user, String password, ConnectionListener listener) throws ConnectionException {
		logout();
		connection = new ChatConnection(context, user, password, listener);
		try {
			connection.connect();
		} catch (ConnectionException e) {
			logout();
			throw e;
		}
	}

	synchronized void logout() {
		if (nextHeartbeat != null) {
			nextHeartbeat.cancel(false);
		}
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}

	/** Logs out on its own thread (SessionLogoutThread). */
	void logoutAsync() {
		new SessionLogoutThread(this).start();
	}

	/** The tasks that waited for the connection run now; one that fails again waits on. */
	void notifyConnected() {
		for (PendingTask task : pendingTasks) {
			try {
				task.execute();
				pendingTasks.remove(task);
			} catch (ConnectionException e) {
				return;
			}
		}
	}

	void addPendingTask(PendingTask task) {
		if (!pendingTasks.contains(task)) {
			pendingTasks.add(task);
		}
	}

	/** The heartbeat starts over from now. */
	synchronized void refreshSession() {
		if (nextHeartbeat != null) {
			nextHeartbeat.cancel(false);
		}
		scheduleNextHeartbeat();
	}

	synchronized void scheduleNextHeartbeat() {
		nextHeartbeat = timer.schedule(new HeartbeatTask(this), HEARTBEAT_SECONDS, TimeUnit.SECONDS);
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences("chat_session", Context.MODE_PRIVATE);
	}

	String getLastLoginUser() {
		return preferences().getString("user", null);
	}

	void setLastLoginUser(String user) {
		preferences().edit().putString("user", user).apply();
	}

	String getLastLoginPassword() {
		return preferences().getString("password", null);
	}

	void setLastLoginPassword(String password) {
		preferences().edit().putString("password", password).apply();
	}

	org.b.a.S getXmppConnection() throws ChatException {
		ChatConnection current = connection;
		if (current == null || !current.isConnected()) {
			throw new ChatException("not connected to the chat server");
		}
		return current.getConnection();
	}

	/**
	 * Sends a text message to the user over their chat; without a connection the callback hears error -1001.
	 * The stand-in sends the text as it is, encrypted or not.
	 */
	void sendMessage(String user, String content, boolean encrypted, LogoutCallback callback) {
		org.b.a.S xmpp;
		try {
			xmpp = getXmppConnection();
		} catch (ChatException e) {
			if (callback != null) {
				new DelayedCallThread(callback, -1001, e.getMessage()).start();
			}
			return;
		}
		String jid = ChatIdUtils.toUserJid(user);
		org.b.a.c_2 chat = ChatClient.getInstance().chats.get(jid);
		if (chat == null) {
			chat = xmpp.chatWith(jid);
		}
		chat.send(content);
		if (callback != null) {
			callback.onComplete();
		}
	}
}
