/*
 * Stand-in for the chat SDK's client (the internal side of its public chat manager m): it logs a user in and
 * out through ConnectionHolder, keeps the one-to-one chats, the contacts and the subscription requests, hands
 * the messages of its connection to m, and the connection events (ConnectionEventListener) to its listeners on
 * the main thread. Its background thread is the chat service's (InMemoryChatServer.flush waits for it).
 */
package com.easemob.chat;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import org.b.a.d.n;
import org.b.a.d.p;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easemob.ConnectCallback;
import com.easemob.LogoutCallback;
import com.easemob.chat.connection.ChatConnection;
import com.easemob.chat.connection.ConnectionListener;
import com.easemob.exceptions.ConnectionException;

public class ChatClient {
	private static ChatClient instance;
	/** One-to-one chats by the participant's JID (ChatCreatedListener fills it). */
	final Map<String, org.b.a.c_2> chats = new ConcurrentHashMap<String, org.b.a.c_2>();
	final Handler handler = new Handler(Looper.getMainLooper());
	final ExecutorService executor = InMemoryChatServer.executor;
	volatile ChatUser currentUser;
	/** Subscription requests not answered yet. */
	final List<n> pendingItems = new CopyOnWriteArrayList<n>();
	/** Roster presences that came before the app was ready. */
	final List<n> pendingPresences = new CopyOnWriteArrayList<n>();
	final Set<String> contacts = Collections.synchronizedSet(new LinkedHashSet<String>());
	final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<ConnectionListener>();
	private final ConnectionEventListener eventListener = new ConnectionEventListener(this, (byte) 0);

	public static synchronized ChatClient getInstance() {
		if (instance == null) {
			instance = new ChatClient();
		}
		return instance;
	}

	/**
	 * The app's start: the context and the SDK's keep-alive service. (Binding EMChatService through
	 * ChatServiceConnection needs a host that hands out the service's binder; Robolectric gives null.)
	 */
	public void init(Context context) {
		Context app = context.getApplicationContext();
		ConnectionState.getInstance().setContext(app);
		ConnectionHolder.getInstance().context = app;
		ChatServiceLauncher launcher = ChatServiceLauncher.getInstance();
		launcher.getServiceRegistry().register(app.getPackageName());
		launcher.startService(app, app.getPackageName());
	}

	/** Logs in on the executor; the callback (if any) hears the result on that thread. */
	public void login(final String user, final String password, final ConnectCallback callback) {
		currentUser = new ChatUser(user, password);
		executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					ConnectionHolder.getInstance().login(user, password, eventListener);
					if (callback != null) {
						new CallbackNotifier(ChatClient.this, callback).run();
					}
				} catch (ConnectionException e) {
					currentUser = null;
					if (callback != null) {
						new ErrorNotifier(ChatClient.this, callback).run();
					}
				}
			}
		});
	}

	/** Logs out on its own thread (LogoutThread). */
	public void logout(LogoutCallback callback) {
		new LogoutThread(this, callback).start();
	}

	void logout() {
		MultiUserChatManager.getInstance().destroy();
		ConnectionHolder.getInstance().logout();
		chats.clear();
		contacts.clear();
		pendingItems.clear();
		currentUser = null;
	}

	/** Sends a text message on its own thread (MessageSendThread). */
	public void sendMessage(String user, String content, LogoutCallback callback) {
		new MessageSendThread(ConnectionHolder.getInstance(), user, content, false, callback).start();
	}

	public void addConnectionListener(ConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void removeConnectionListener(ConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	/** A connection lost while logged in gets a reconnection going. */
	static void checkConnection() {
		ChatConnection connection = ConnectionHolder.getInstance().connection;
		if (connection != null && !connection.isConnected()) {
			connection.connectAsync();
		}
	}

	static boolean isConnected() {
		ChatConnection connection = ConnectionHolder.getInstance().connection;
		return connection != null && connection.isConnected();
	}

	public String getCurrentUser() {
		ChatUser user = currentUser;
		return user == null ? null : user.getUserName();
	}

	/** After the first connection: the message, chat, roster and room listeners on it, then the available presence. */
	void handleConnected() {
		org.b.a.S connection = XmppConnectionManager.getInstance().getConnection();
		connection.a(m.b().packetListener, new org.b.a.c.i(org.b.a.d.g.class));
		connection.addChatListener(new ChatCreatedListener(this, (byte) 0));
		connection.a(new RosterPresenceListener(this, (byte) 0), new PresenceFilter(this, n.class));
		MultiUserChatManager.getInstance().init();
		connection.a(new n(p.available));
	}

	/** After a reconnection the client is online again and its listeners hear it. */
	void handleReconnected() {
		executor.submit(new ConnectedTask(eventListener));
		handler.post(new ConnectedMainTask(eventListener));
	}

	/** The app is ready: the roster presences kept until now are processed. */
	public void setAppReady() {
		ConnectionState.getInstance().appReady = true;
		for (n presence : pendingPresences) {
			processRosterStanza(presence);
		}
		pendingPresences.clear();
	}

	/** A subscription presence: a request is kept, an acceptance adds the contact, the others remove it. */
	void processRosterStanza(n presence) {
		String from = ChatIdUtils.jidToUserName(presence.l());
		if (presence.b() == p.subscribe) {
			pendingItems.add(presence);
		} else if (presence.b() == p.subscribed) {
			contacts.add(from);
		} else {
			contacts.remove(from);
		}
	}
}
