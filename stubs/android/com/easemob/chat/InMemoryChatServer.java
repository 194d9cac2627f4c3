/*
 * Stand-in for the chat cloud the chat SDK connects to, over its XMPP server (InMemoryXmppServer,
 * which holds the passwords, the sessions, message delivery and the groups as rooms; the public
 * group 1443858850802 holds every account). Here: the accounts' contacts, blacklists, contact
 * invitations and conversations (each account's local store). The SDK stand-ins m, T and af are its
 * client, m and af through the SDK's ChatClient and GroupManager; events reach their listeners on
 * one background thread, as with the real SDK. Contact and group events wait until the user is
 * connected and the app called s() (setAppReady).
 *
 * Test-facing surface (also for the start class), acting as any account:
 * reset(), register(user, password), sendText(from, to, text), addContact(from, to, reason),
 * acceptInvitation(user, from), deleteContact(user, other), createGroup(owner, name),
 * inviteToGroup(from, groupId, user), applyToGroup(user, groupId, reason),
 * removeFromGroup(owner, groupId, user), dropConnection(user, error) (-1014: logged in elsewhere,
 * the SDK stays offline; any other: the connection breaks, the listeners hear -1023 or -1001 and
 * the SDK reconnects), flush() (waits until the background thread and the SDK's threads are idle).
 */
package com.easemob.chat;

import com.easemob.g.f;

import org.b.a.InMemoryXmppServer;
import org.b.b.c.w;
import org.b.b.c.x;
import org.b.b.c.y;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class InMemoryChatServer {
	public static final String PUBLIC_GROUP_ID = "1443858850802";

	public static final int ERROR_GENERAL = -1;
	public static final int ERROR_DISCONNECTED = -1001;
	public static final int ERROR_USER_EXISTS = -1015;
	public static final int ERROR_NO_PERMISSION = -1021;

	private static final int CONTACTS_ADDED = 0;
	private static final int CONTACTS_DELETED = 1;
	private static final int INVITATION_AGREED = 2;
	private static final int INVITED = 3;
	private static final int INVITATION_REFUSED = 4;
	static final int GROUP_INVITED = 5;
	static final int GROUP_APPLICATION = 6;
	static final int APPLICATION_ACCEPTED = 7;
	static final int USER_REMOVED = 8;
	static final int GROUP_DESTROYED = 9;

	private static final class Account {
		String nick;
		final Set<String> contacts = new LinkedHashSet<String>();
		final Set<String> blacklist = new LinkedHashSet<String>();
		final Set<String> invitedBy = new LinkedHashSet<String>();
		final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
		final List<String[]> queued = new ArrayList<String[]>();
	}

	private static final Map<String, Account> accounts = new HashMap<String, Account>();
	private static final InMemoryXmppServer xmpp = InMemoryXmppServer.getInstance();
	private static boolean appReady;
	private static int groupSeq;

	private static final Object idle = new Object();
	private static int running;
	/** the one background thread of the chat events and of the SDK's client (ChatClient.executor) */
	static final ExecutorService executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "chat-events");
					thread.setDaemon(true);
					return thread;
				}
			}) {
		@Override
		public void execute(final Runnable task) {
			synchronized (idle) {
				running++;
			}
			super.execute(new Runnable() {
				public void run() {
					try {
						task.run();
					} finally {
						synchronized (idle) {
							running--;
							idle.notifyAll();
						}
					}
				}
			});
		}
	};

	static {
		seed();
	}

	private InMemoryChatServer() {
	}

	private static void seed() {
		xmpp.createRoom(ChatIdUtils.toRoomJid(PUBLIC_GROUP_ID), "公共群", null);
	}

	// ---- test-facing surface ----

	/** forgets all accounts, groups, the session and the client's state */
	public static void reset() {
		flush();
		ChatClient.getInstance().logout();
		synchronized (InMemoryChatServer.class) {
			accounts.clear();
			xmpp.reset();
			seed();
			appReady = false;
		}
		m.b().reset();
		com.easemob.c.a.a_2.a().reset();
	}

	/** creates an account; -1015 when it exists */
	public static synchronized void register(String user, String password) throws f {
		if (accounts.containsKey(user)) {
			throw new f(ERROR_USER_EXISTS, "user already exists");
		}
		accounts.put(user, new Account());
		xmpp.register(user, password);
		xmpp.room(ChatIdUtils.toRoomJid(PUBLIC_GROUP_ID)).members.add(user);
	}

	/** a text message from one account to a user or a group, through the XMPP server */
	public static void sendText(String from, String to, String text) throws f {
		aq message = new aq(MessageType.TXT, MessageDirection.SEND);
		message.from = from;
		message.to = to;
		message.msgId = UUID.randomUUID().toString();
		message.body = new bS(text);
		org.b.a.d.g packet = new org.b.a.d.g();
		packet.setBody(text);
		packet.f(message.msgId);
		InMemoryXmppServer.Room room = xmpp.room(ChatIdUtils.toRoomJid(to));
		synchronized (InMemoryChatServer.class) {
			account(from);
			if (room == null) {
				account(to);
			} else if (!room.members.contains(from)) {
				throw new f(ERROR_NO_PERMISSION, from + " is not a member");
			}
		}
		message.chatType = room == null ? ConversationType2.Chat : ConversationType2.GroupChat;
		keep(from, message);
		if (room == null) {
			packet.setFrom(ChatIdUtils.toUserJid(from) + "/" + org.b.a.S.RESOURCE);
			packet.g(ChatIdUtils.toUserJid(to));
			xmpp.deliver(ChatIdUtils.toUserJid(to), packet);
		} else {
			room.post(from, packet);
		}
	}

	/** a contact invitation */
	public static synchronized void addContact(String from, String to, String reason) throws f {
		account(from);
		account(to).invitedBy.add(from);
		queue(to, INVITED, from, reason);
	}

	/** user accepts the invitation of from: both become contacts */
	public static synchronized void acceptInvitation(String user, String from) throws f {
		Account me = account(user);
		Account inviter = account(from);
		if (!me.invitedBy.remove(from)) {
			throw new f(ERROR_GENERAL, "no invitation from " + from);
		}
		me.contacts.add(from);
		inviter.contacts.add(user);
		queue(from, INVITATION_AGREED, user);
		queue(from, CONTACTS_ADDED, user);
		queue(user, CONTACTS_ADDED, from);
	}

	public static synchronized String createGroup(String owner, String name) throws f {
		account(owner);
		String id = String.valueOf(System.currentTimeMillis() + ++groupSeq);
		xmpp.createRoom(ChatIdUtils.toRoomJid(id), name, owner);
		return id;
	}

	/** a member adds user to the group; the room invites him (InvitationListener) */
	public static synchronized void inviteToGroup(String from, String groupId, String user) throws f {
		InMemoryXmppServer.Room group = group(groupId);
		account(user);
		if (!group.members.contains(from)) {
			throw new f(ERROR_NO_PERMISSION, from + " is not a member");
		}
		group.members.add(user);
		w invitation = new w();
		invitation.invite = new y(ChatIdUtils.toUserJid(from), ChatIdUtils.toUserJid(user), null, group.name);
		send(group.jid, user, invitation);
	}

	/** user applies to join the group; the server tells its owner (GroupApplyPacketListener) */
	public static synchronized void applyToGroup(String user, String groupId, String reason) throws f {
		InMemoryXmppServer.Room group = group(groupId);
		account(user);
		if (group.owner == null) {
			throw new f(ERROR_GENERAL, "the group takes no applications");
		}
		group.applicants.add(user);
		w application = new w();
		application.invite = new y(ChatIdUtils.toUserJid(user), group.jid, reason, group.name);
		send(InMemoryXmppServer.DOMAIN, group.owner, application);
	}

	/** the group's owner takes user out of it; the room tells him if he is in it (RoomPresenceListener) */
	public static synchronized void removeFromGroup(String owner, String groupId, String user) throws f {
		InMemoryXmppServer.Room group = group(groupId);
		if (!owner.equals(group.owner) || !group.members.contains(user)) {
			throw new f(ERROR_NO_PERMISSION, owner + " cannot remove " + user);
		}
		group.kick(user);
	}

	/**
	 * The server ends the session of user: -1014 as a stream conflict (logged in elsewhere), -1023 as
	 * the account removed, any other error as a broken connection.
	 */
	public static void dropConnection(String user, int error) {
		String cause = error == -1014 ? "conflict" : error == -1023 ? "user-removed" : "connection-lost";
		xmpp.dropConnections(user, new org.b.a.T("stream:error (" + cause + ")"));
	}

	/** waits until the event thread and the SDK's threads (sending, logout, reconnection) are done */
	public static void flush() {
		boolean busy = true;
		while (busy) {
			synchronized (idle) {
				while (running > 0) {
					try {
						idle.wait();
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						return;
					}
				}
			}
			busy = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getClass().getName().startsWith("com.easemob.") && thread != Thread.currentThread()) {
					busy = true;
					try {
						thread.join();
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						return;
					}
				}
			}
		}
	}

	// ---- the client's side ----

	/** the app is ready for the queued contact and group events of the connected user */
	public static void setAppReady() {
		synchronized (InMemoryChatServer.class) {
			appReady = true;
		}
		connected();
	}

	/** the client is connected (again): the events kept for it go out if the app is ready */
	static void connected() {
		List<String[]> events;
		synchronized (InMemoryChatServer.class) {
			String user = ChatClient.getInstance().getCurrentUser();
			if (!appReady || !isOnline(user)) {
				return;
			}
			Account account = accounts.get(user);
			events = new ArrayList<String[]>(account.queued);
			account.queued.clear();
		}
		for (String[] event : events) {
			dispatch(event);
		}
	}

	/** a new session: the app is not ready yet */
	static synchronized void sessionEnded() {
		appReady = false;
	}

	static void post(Runnable task) {
		executor.execute(task);
	}

	static boolean isOnline(String user) {
		return user != null && user.equals(ChatClient.getInstance().getCurrentUser()) && ChatClient.isConnected();
	}

	/** a group event of GroupManager for the logged-in user's listeners */
	static synchronized void groupEvent(int kind, String... args) {
		String user = ChatClient.getInstance().getCurrentUser();
		if (user != null && accounts.containsKey(user)) {
			queue(user, kind, args);
		}
	}

	static synchronized boolean setNick(String user, String nick) {
		Account account = user == null ? null : accounts.get(user);
		if (account == null || !isOnline(user)) {
			return false;
		}
		account.nick = nick;
		return true;
	}

	static synchronized List<String> contacts(String user) throws f {
		return new ArrayList<String>(account(user).contacts);
	}

	static synchronized List<String> blacklist(String user) throws f {
		return new ArrayList<String>(account(user).blacklist);
	}

	static synchronized boolean blocks(String user, String other) {
		Account account = accounts.get(user);
		return account != null && account.blacklist.contains(other);
	}

	static synchronized void block(String user, String other) throws f {
		account(other);
		account(user).blacklist.add(other);
	}

	static synchronized void refuseInvitation(String user, String from) throws f {
		if (!account(user).invitedBy.remove(from)) {
			throw new f(ERROR_GENERAL, "no invitation from " + from);
		}
		queue(from, INVITATION_REFUSED, user);
	}

	/** user deletes the contact other, on both sides */
	public static synchronized void deleteContact(String user, String other) throws f {
		Account me = account(user);
		Account them = account(other);
		me.contacts.remove(other);
		them.contacts.remove(user);
		queue(other, CONTACTS_DELETED, user);
	}

	/** the owner lets the applicant in; the server tells him (GroupApplyPacketListener) */
	static synchronized void acceptApplication(String owner, String user, String groupId) throws f {
		InMemoryXmppServer.Room group = group(groupId);
		if (!owner.equals(group.owner)) {
			throw new f(ERROR_NO_PERMISSION, owner + " does not own the group");
		}
		if (!group.applicants.remove(user)) {
			throw new f(ERROR_GENERAL, "no application from " + user);
		}
		group.members.add(user);
		w acceptance = new w();
		acceptance.apply = new x(ChatIdUtils.toUserJid(owner), group.jid, null, group.name);
		send(InMemoryXmppServer.DOMAIN, user, acceptance);
	}

	static synchronized List<String> robots() {
		List<String> robots = new ArrayList<String>();
		for (String user : accounts.keySet()) {
			if (user.startsWith("robot")) {
				robots.add(user);
			}
		}
		Collections.sort(robots);
		return robots;
	}

	static synchronized Map<String, EMConversation> conversations(String user) {
		Account account = accounts.get(user);
		return account == null ? new HashMap<String, EMConversation>()
				: new LinkedHashMap<String, EMConversation>(account.conversations);
	}

	/** the conversation of user with id, made when missing */
	static synchronized EMConversation conversation(String user, String id, ConversationType2 type) {
		Account account = user == null ? null : accounts.get(user);
		if (account == null) {
			return new EMConversation(id, type);
		}
		EMConversation conversation = account.conversations.get(id);
		if (conversation == null) {
			conversation = new EMConversation(id, type);
			account.conversations.put(id, conversation);
		}
		if (user.equals(m.b().getCurrentUser())) {
			m.b().conversations.put(id, conversation);
		}
		return conversation;
	}

	static synchronized void deleteConversation(String user, String id) {
		Account account = accounts.get(user);
		EMConversation conversation = account == null ? null : account.conversations.remove(id);
		if (conversation != null) {
			conversation.clear();
		}
	}

	/** stores a message in its owner's conversation */
	static void keep(String user, aq message) {
		conversation(user, message.conversationId(), message.chatType).add(message);
	}

	/** a muc#user message from the server or a room to the user (kept by the server while he is offline) */
	private static void send(String from, String user, w extension) {
		org.b.a.d.g packet = new org.b.a.d.g();
		packet.setType("normal");
		packet.setFrom(from);
		packet.g(ChatIdUtils.toUserJid(user));
		packet.addExtension(extension);
		xmpp.deliver(ChatIdUtils.toUserJid(user), packet);
	}

	private static Account account(String user) throws f {
		Account account = user == null ? null : accounts.get(user);
		if (account == null) {
			throw new f(ERROR_GENERAL, "no such user: " + user);
		}
		return account;
	}

	private static InMemoryXmppServer.Room group(String id) throws f {
		InMemoryXmppServer.Room group = xmpp.room(ChatIdUtils.toRoomJid(id));
		if (group == null) {
			throw new f(ERROR_GENERAL, "no such group: " + id);
		}
		return group;
	}

	/** event kind first, then its arguments */
	private static void queue(String user, int kind, String... args) {
		String[] event = new String[args.length + 1];
		event[0] = String.valueOf(kind);
		System.arraycopy(args, 0, event, 1, args.length);
		if (appReady && isOnline(user)) {
			dispatch(event);
		} else {
			accounts.get(user).queued.add(event);
		}
	}

	private static void dispatch(final String[] event) {
		post(new Runnable() {
			public void run() {
				S contacts = T.a().listener;
				List<String> names = new ArrayList<String>(Arrays.asList(event[1]));
				switch (Integer.parseInt(event[0])) {
				case CONTACTS_ADDED:
					if (contacts != null) contacts.a(names);
					break;
				case CONTACTS_DELETED:
					if (contacts != null) contacts.b(names);
					break;
				case INVITATION_AGREED:
					if (contacts != null) contacts.a(event[1]);
					break;
				case INVITED:
					if (contacts != null) contacts.a(event[1], event[2]);
					break;
				case INVITATION_REFUSED:
					if (contacts != null) contacts.b(event[1]);
					break;
				case GROUP_INVITED:
					for (bA listener : af.a().listeners) {
						listener.a(event[1], event[2]);
					}
					break;
				case GROUP_APPLICATION:
					for (bA listener : af.a().listeners) {
						listener.a(event[1], event[2], event[3], event[4]);
					}
					break;
				case APPLICATION_ACCEPTED:
					for (bA listener : af.a().listeners) {
						listener.b(event[1], event[2]);
					}
					break;
				case USER_REMOVED:
					for (bA listener : af.a().listeners) {
						listener.a(event[1]);
					}
					break;
				case GROUP_DESTROYED:
					for (bA listener : af.a().listeners) {
						listener.b(event[1]);
					}
					break;
				}
			}
		});
	}
}
