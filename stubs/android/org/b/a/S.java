/*
 * Stand-in for the XMPP library's XMPPConnection (the vendor's Smack fork, obfuscated as org.b.a.S): a
 * connection to the in-process InMemoryXmppServer. It sends packets, hands incoming ones to the packet
 * listeners whose filter accepts them, keeps the one-to-one chats and tells its connection listeners when it
 * closes. Members the SDK files call keep their obfuscated names; the others are named plainly.
 */
package org.b.a;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.b.a.c.i;
import org.b.a.d.g;
import org.b.a.d.l;

public class S {
	public static final String RESOURCE = "mobile";
	private final InMemoryXmppServer server;
	private final List<Object[]> packetListeners = new CopyOnWriteArrayList<Object[]>();
	private final List<n> connectionListeners = new CopyOnWriteArrayList<n>();
	private final List<g_2> chatListeners = new CopyOnWriteArrayList<g_2>();
	private final Map<String, c_2> chats = new ConcurrentHashMap<String, c_2>();
	private volatile boolean connected;
	private volatile String user;

	public S() {
		this(InMemoryXmppServer.getInstance());
	}

	public S(InMemoryXmppServer server) {
		this.server = server;
	}

	/** Opens the connection; fails while the server is unreachable. */
	public void connect() throws T {
		server.checkReachable();
		connected = true;
	}

	public void login(String user, String password) throws T {
		if (!connected) {
			throw new T("not connected");
		}
		server.login(this, user, password);
		this.user = user;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isAuthenticated() {
		return connected && user != null;
	}

	/** The full JID of the logged-in user, or null. */
	public String getUser() {
		String name = user;
		return name == null ? null : name + "@" + InMemoryXmppServer.DOMAIN + "/" + RESOURCE;
	}

	/** Closes the connection and tells the connection listeners (connectionClosed). */
	public void disconnect() {
		if (close()) {
			for (n listener : connectionListeners) {
				listener.a();
			}
		}
	}

	/** The connection broke (the server dropped it): tells the connection listeners (connectionClosedOnError). */
	void closeOnError(Exception cause) {
		if (close()) {
			for (n listener : connectionListeners) {
				listener.a(cause);
			}
		}
	}

	private synchronized boolean close() {
		if (!connected) {
			return false;
		}
		server.logout(this);
		connected = false;
		user = null;
		return true;
	}

	/** sendPacket: the packet leaves from this connection's user. */
	public void a(l packet) {
		String from = getUser();
		if (from == null) {
			throw new IllegalStateException("Not connected to server.");
		}
		packet.setFrom(from);
		server.route(this, packet);
	}

	/** addPacketListener: the listener gets each incoming packet the filter accepts (all of them with no filter). */
	public void a(r listener, i filter) {
		packetListeners.add(new Object[] { listener, filter });
	}

	public void removePacketListener(r listener) {
		for (Object[] entry : packetListeners) {
			if (entry[0] == listener) {
				packetListeners.remove(entry);
			}
		}
	}

	public void addConnectionListener(n listener) {
		connectionListeners.add(listener);
	}

	public void removeConnectionListener(n listener) {
		connectionListeners.remove(listener);
	}

	public void addChatListener(g_2 listener) {
		chatListeners.add(listener);
	}

	/** The chat with this participant (a bare JID); the chat listeners hear of each new one. */
	public c_2 chatWith(String participant) {
		c_2 chat;
		synchronized (chats) {
			chat = chats.get(participant);
			if (chat != null) {
				return chat;
			}
			chat = new c_2(this, participant);
			chats.put(participant, chat);
		}
		for (g_2 listener : chatListeners) {
			listener.a(chat);
		}
		return chat;
	}

	/** A packet from the server for this connection. */
	void deliver(l packet) {
		if (packet instanceof g && "chat".equals(((g) packet).getType()) && packet.l() != null) {
			chatWith(InMemoryXmppServer.bare(packet.l()));
		}
		for (Object[] entry : packetListeners) {
			i filter = (i) entry[1];
			if (filter == null || filter.a(packet)) {
				((r) entry[0]).a_(packet);
			}
		}
	}
}
