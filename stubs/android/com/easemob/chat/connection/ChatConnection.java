/*
 * Stand-in for the chat SDK's XMPP connection wrapper: one user's connection to the chat server (the XMPP
 * stand-in org.b.a.S), its reconnection (ReconnectionThread, ConnectivityReceiver, ConnectionListener2) and
 * ping answers (PingListener). It reports to the SDK's ConnectionListener.
 */
package com.easemob.chat.connection;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.easemob.chat.xmpp.iq.PingPacket;
import com.easemob.exceptions.ConnectionException;
import com.easemob.util.Logger;

public class ChatConnection {
	public static final String TAG = "ChatConnection";
	final org.b.a.S xmppConnection;
	/** The SDK listener, in the XMPP listener's shape (ConnectionListener2 forwards to it). */
	final org.b.a.n connectionListener;
	final org.b.a.n reconnectionListener = new ConnectionListener2(this);
	volatile ReconnectionThread reconnectionThread;
	volatile boolean stopped;
	final Context context;
	private final String user;
	private final String password;
	private final ConnectionListener listener;
	private final ConnectivityReceiver receiver = new ConnectivityReceiver(this);
	private boolean loggedIn;
	private int attempts;

	public ChatConnection(Context context, String user, String password, final ConnectionListener listener) {
		this.context = context;
		this.user = user;
		this.password = password;
		this.listener = listener;
		this.connectionListener = new org.b.a.n() {
			public void a() {
				listener.onConnectionClosed();
			}

			public void a(Exception e) {
				listener.onConnectionError(e);
			}

			public void a(int seconds) {
				listener.onReconnecting(seconds);
			}

			public void b() {
				listener.onReconnected();
			}
		};
		xmppConnection = new org.b.a.S();
		xmppConnection.addConnectionListener(reconnectionListener);
		xmppConnection.a(new PingListener(this), new org.b.a.c.i(PingPacket.class));
		context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** Connects and logs in; the first success is onConnected, each later one a reconnection. */
	public synchronized void connect() throws ConnectionException {
		if (isConnected()) {
			return;
		}
		try {
			if (!xmppConnection.isConnected()) {
				xmppConnection.connect();
			}
			xmppConnection.login(user, password);
		} catch (org.b.a.T e) {
			xmppConnection.disconnect();
			throw new ConnectionException(e.getMessage());
		}
		if (loggedIn) {
			reconnectionListener.b();
		} else {
			loggedIn = true;
			listener.onConnected();
		}
	}

	/** Starts a reconnection thread unless one is running. */
	public void connectAsync() {
		if (reconnectionThread != null && reconnectionThread.isAlive()) {
			return;
		}
		stopped = false;
		reconnectionThread = new ReconnectionThread(this);
		reconnectionThread.start();
	}

	public void reconnect() {
		closeSocket();
		connectAsync();
	}

	/** Drops what is left of a broken connection before a fresh start, with short delays again. */
	public void cleanup() {
		closeSocket();
		attempts = 0;
	}

	public void closeSocket() {
		xmppConnection.disconnect();
	}

	/** After a reconnection the delays between attempts start short again. */
	public void restoreSession() {
		attempts = 0;
	}

	/** Forgets a reconnection thread that has ended. */
	void handleReconnectionfinish() {
		ReconnectionThread thread = reconnectionThread;
		if (thread != null && !thread.isAlive()) {
			reconnectionThread = null;
		}
	}

	public boolean isConnected() {
		return xmppConnection.isAuthenticated();
	}

	/** Seconds to wait before the next attempt: one more each attempt, at most 10. */
	int nextReconnectDelay() {
		attempts++;
		return Math.min(attempts, 10);
	}

	public org.b.a.S getConnection() {
		return xmppConnection;
	}

	/** Logout: stops reconnecting, closes the connection and tells the listener if it had connected. */
	public void disconnect() {
		stopped = true;
		if (reconnectionThread != null) {
			reconnectionThread.interrupt();
		}
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// registered with an application instance that has been replaced since (a new start in the same process)
		}
		xmppConnection.removeConnectionListener(reconnectionListener);
		xmppConnection.disconnect();
		Logger.debug(TAG, "disconnected");
		if (loggedIn) {
			connectionListener.a();
		}
	}
}
