/*
 * The server side of the XMPP stand-in (no class of the library; it stands in for the chat cloud's XMPP
 * server): an in-process service with accounts, the connections online, messages kept for users offline
 * (handed over on their first available presence) and multi-user rooms, whose presences it fans out to the
 * occupants and whose group messages it hands to every member (kept like the others for members offline). IQs
 * addressed to the server get an empty result.
 */
package org.b.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.b.a.d.d_2;
import org.b.a.d.f;
import org.b.a.d.g;
import org.b.a.d.l;
import org.b.a.d.m;
import org.b.a.d.n;
import org.b.a.d.p;
import org.b.b.c.w;

import com.easemob.chat.connection.FollowListCallback;

public class InMemoryXmppServer {
	public static final String DOMAIN = "im.local";
	public static final String CONFERENCE = "conference." + DOMAIN;
	private static final InMemoryXmppServer instance = new InMemoryXmppServer();
	private final Map<String, String> accounts = new ConcurrentHashMap<String, String>();
	private final Map<String, List<S>> online = new ConcurrentHashMap<String, List<S>>();
	private final Map<String, List<l>> offline = new ConcurrentHashMap<String, List<l>>();
	private final Map<String, Room> rooms = new ConcurrentHashMap<String, Room>();
	private volatile boolean reachable = true;

	public static InMemoryXmppServer getInstance() {
		return instance;
	}

	public static String bare(String jid) {
		int slash = jid.indexOf('/');
		return slash < 0 ? jid : jid.substring(0, slash);
	}

	public void register(String user, String password) {
		accounts.put(user, password);
	}

	/** Forgets accounts, kept messages and rooms (the connections must be closed first); reachable again. */
	public void reset() {
		reachable = true;
		accounts.clear();
		online.clear();
		offline.clear();
		rooms.clear();
	}

	/** While unreachable (no network, server down) connecting fails. */
	public void setReachable(boolean reachable) {
		this.reachable = reachable;
	}

	void checkReachable() throws T {
		if (!reachable) {
			throw new T("remote-server-not-found");
		}
	}

	void login(S connection, String user, String password) throws T {
		if (password == null || !password.equals(accounts.get(user))) {
			throw new T("not-authorized");
		}
		connections(user + "@" + DOMAIN).add(connection);
	}

	void logout(S connection) {
		for (List<S> list : online.values()) {
			list.remove(connection);
		}
		for (Room room : rooms.values()) {
			room.leave(connection, "member", null);
		}
	}

	/** The server drops every connection of the user, which see the cause (connectionClosedOnError). */
	public void dropConnections(String user, Exception cause) {
		for (S connection : new ArrayList<S>(connections(user + "@" + DOMAIN))) {
			connection.closeOnError(cause);
		}
	}

	private List<S> connections(String bareJid) {
		synchronized (online) {
			List<S> list = online.get(bareJid);
			if (list == null) {
				list = new CopyOnWriteArrayList<S>();
				online.put(bareJid, list);
			}
			return list;
		}
	}

	void route(S sender, l packet) {
		String to = packet.getTo();
		if (to == null || to.equals(DOMAIN)) {
			fromClient(sender, packet);
			return;
		}
		Room room = rooms.get(bare(to));
		if (room != null) {
			room.receive(sender, packet);
			return;
		}
		deliver(bare(to), packet);
	}

	private void fromClient(S sender, l packet) {
		if (packet instanceof n && ((n) packet).b() == p.available) {
			List<l> kept = offline.remove(bare(packet.l()));
			if (kept != null) {
				for (l message : kept) {
					sender.deliver(message);
				}
			}
		} else if (packet instanceof d_2 && (((d_2) packet).h() == f.a || ((d_2) packet).h() == f.b)) {
			d_2 result = new d_2();
			result.a(f.c);
			result.f(packet.j());
			result.setFrom(DOMAIN);
			result.g(packet.l());
			sender.deliver(result);
		}
	}

	/**
	 * Hands the packet to every connection of the user (a bare JID); a message for a user offline is kept, with
	 * the time it came in (urn:xmpp:delay, as the SDK's provider reads it).
	 */
	public void deliver(String bareJid, l packet) {
		List<S> list = connections(bareJid);
		if (list.isEmpty() && packet instanceof g) {
			if (packet.c("delay", "urn:xmpp:delay") == null) {
				packet.addExtension(new FollowListCallback(new Date()));
			}
			synchronized (offline) {
				List<l> kept = offline.get(bareJid);
				if (kept == null) {
					kept = new CopyOnWriteArrayList<l>();
					offline.put(bareJid, kept);
				}
				kept.add(packet);
			}
		}
		for (S connection : list) {
			connection.deliver(packet);
		}
	}

	public Room createRoom(String roomJid, String name, String owner) {
		Room room = new Room(roomJid, name, owner);
		rooms.put(roomJid, room);
		return room;
	}

	public Room room(String roomJid) {
		return rooms.get(roomJid);
	}

	public List<Room> rooms() {
		return new ArrayList<Room>(rooms.values());
	}

	/** A multi-user room: its record, and its occupants by nick. */
	public class Room {
		public final String jid;
		public final String owner;
		public volatile String name;
		public volatile String description = "";
		/** Member user names. */
		public final Set<String> members = Collections.synchronizedSet(new LinkedHashSet<String>());
		/** Users who applied to become members. */
		public final Set<String> applicants = Collections.synchronizedSet(new LinkedHashSet<String>());
		/** Added to every packet from the room (its type, for example). */
		public final List<m> extensions = new CopyOnWriteArrayList<m>();
		private final Map<S, String> occupants = new ConcurrentHashMap<S, String>();

		Room(String jid, String name, String owner) {
			this.jid = jid;
			this.name = name;
			this.owner = owner;
			if (owner != null) {
				members.add(owner);
			}
		}

		void receive(S sender, l packet) {
			if (packet instanceof n) {
				String to = packet.getTo();
				if (((n) packet).b() == p.available) {
					join(sender, to.substring(to.indexOf('/') + 1));
				} else {
					leave(sender, members.contains(user(sender)) ? "member" : "none", "110");
				}
			} else if (packet instanceof g) {
				g message = new g();
				message.setBody(((g) packet).d());
				message.f(packet.j());
				post(user(sender), message);
			}
		}

		/** A group message from a member reaches every other member, as room/sender. */
		public void post(String user, g message) {
			if (!members.contains(user)) {
				return;
			}
			message.setType("groupchat");
			message.setFrom(jid + "/" + user);
			for (m extension : extensions) {
				message.addExtension(extension);
			}
			for (String member : members.toArray(new String[0])) {
				if (!member.equals(user)) {
					deliver(member + "@" + DOMAIN, message);
				}
			}
		}

		private String user(S connection) {
			String jid = connection.getUser();
			return jid.substring(0, jid.indexOf('@'));
		}

		private void join(S connection, String nick) {
			occupants.put(connection, nick);
			String jid = connection.getUser();
			members.add(jid.substring(0, jid.indexOf('@')));
			for (S occupant : occupants.keySet()) {
				send(occupant, presence(p.available, "member", "participant", occupant == connection ? "110" : null, false), nick);
			}
		}

		/** The others see the occupant's role go to none; the occupant hears selfStatus unless it is null. */
		void leave(S connection, String affiliation, String selfStatus) {
			String nick = occupants.remove(connection);
			if (nick == null) {
				return;
			}
			if (selfStatus != null) {
				send(connection, presence(p.unavailable, affiliation, "none", selfStatus, false), nick);
			}
			for (S occupant : occupants.keySet()) {
				send(occupant, presence(p.unavailable, affiliation, "none", null, false), nick);
			}
		}

		/** The user is no longer a member: the occupant hears status 307, the others affiliation none. */
		public void kick(String user) {
			members.remove(user);
			for (S occupant : occupants.keySet()) {
				if ((user + "@" + DOMAIN).equals(bare(occupant.getUser()))) {
					leave(occupant, "none", "307");
				}
			}
		}

		public void destroy() {
			rooms.remove(jid);
			for (Map.Entry<S, String> occupant : occupants.entrySet()) {
				send(occupant.getKey(), presence(p.unavailable, "none", "none", null, true), occupant.getValue());
			}
			occupants.clear();
		}

		private n presence(p type, String affiliation, String role, String status, boolean destroy) {
			n presence = new n(type);
			w user = new w();
			user.affiliation = affiliation;
			user.role = role;
			user.statusCode = status;
			user.destroy = destroy;
			presence.addExtension(user);
			return presence;
		}

		private void send(S occupant, l packet, String nick) {
			packet.setFrom(jid + "/" + nick);
			packet.g(occupant.getUser());
			for (m extension : extensions) {
				packet.addExtension(extension);
			}
			occupant.deliver(packet);
		}
	}
}
