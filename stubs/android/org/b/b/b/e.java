/*
 * Stand-in for the XMPP library's MultiUserChat (obfuscated as org.b.b.b.e): one room over one connection
 * (join, leave, group messages) and the invitation listeners of a connection.
 */
package org.b.b.b;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.b.a.InMemoryXmppServer;
import org.b.a.S;
import org.b.a.r;
import org.b.a.c.i;
import org.b.a.d.g;
import org.b.a.d.l;
import org.b.a.d.n;
import org.b.a.d.p;
import org.b.b.c.w;

public class e {
	private static final Map<d_2, r> invitationListeners = new ConcurrentHashMap<d_2, r>();
	private final S connection;
	private final String room;
	private volatile String nick;

	public e(S connection, String room) {
		this.connection = connection;
		this.room = room;
	}

	/** addInvitationListener: each message with a muc#user invite from a room reaches the listener. */
	public static void a(S connection, final d_2 listener) {
		r packetListener = new r() {
			@Override
			public void a_(l packet) {
				w user = (w) packet.c("x", w.NAMESPACE);
				if (user != null && user.e() != null && !"error".equals(((g) packet).getType())
						&& InMemoryXmppServer.bare(packet.l()).endsWith("@" + InMemoryXmppServer.CONFERENCE)) {
					listener.a(packet.l(), user.e().a(), user.e().b(), (g) packet);
				}
			}
		};
		invitationListeners.put(listener, packetListener);
		connection.a(packetListener, new i(g.class));
	}

	/** removeInvitationListener */
	public static void b(S connection, d_2 listener) {
		r packetListener = invitationListeners.remove(listener);
		if (packetListener != null) {
			connection.removePacketListener(packetListener);
		}
	}

	public String getRoom() {
		return room;
	}

	public boolean isJoined() {
		return nick != null;
	}

	/**
	 * Smack's MultiUserChat.join adds a muc "x" extension to the presence, waits for the room's
	 * reply and throws XMPPException without one; this stub sends a plain presence, returns at
	 * once and counts as joined before any reply.
	 */
	public void join(String nick) {
		this.nick = nick;
		n presence = new n(p.available);
		presence.g(room + "/" + nick);
		connection.a(presence);
	}

	public void leave() {
		String current = nick;
		if (current == null) {
			return;
		}
		nick = null;
		n presence = new n(p.unavailable);
		presence.g(room + "/" + current);
		connection.a(presence);
	}

	public void sendMessage(String body) {
		g message = new g();
		message.setType("groupchat");
		message.g(room);
		message.setBody(body);
		connection.a(message);
	}
}
