/*
 * Stand-in for the chat cloud the chat SDK connects to: an in-process, in-memory service with
 * accounts, one connected session, contacts, blacklists, invitations, groups (the public group
 * 1443858850802 holds every account) and conversations. The SDK stand-ins m, T and af are its
 * client; events reach their listeners on one background thread, as with the real SDK. Contact
 * and group events wait until the user is connected and the app called s() (setAppReady).
 *
 * Test-facing surface (also for the start class), acting as any account:
 * reset(), register(user, password), sendText(from, to, text), addContact(from, to, reason),
 * acceptInvitation(user, from), deleteContact(user, other), createGroup(owner, name),
 * inviteToGroup(from, groupId, user), applyToGroup(user, groupId, reason),
 * removeFromGroup(owner, groupId, user), dropConnection(user, error), flush() (waits until the
 * background thread is idle).
 */
package com.easemob.chat;

import com.easemob.g.f;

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
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class InMemoryChatServer {
	public static final String PUBLIC_GROUP_ID = "1443858850802";

	public static final int ERROR_GENERAL = -1;
	public static final int ERROR_DISCONNECTED = -1001;
	public static final int ERROR_LOGIN = -1005;
	public static final int ERROR_USER_EXISTS = -1015;
	public static final int ERROR_NO_PERMISSION = -1021;

	private static final int CONTACTS_ADDED = 0;
	private static final int CONTACTS_DELETED = 1;
	private static final int INVITATION_AGREED = 2;
	private static final int INVITED = 3;
	private static final int INVITATION_REFUSED = 4;
	private static final int GROUP_INVITED = 5;
	private static final int GROUP_APPLICATION = 6;
	private static final int APPLICATION_ACCEPTED = 7;
	private static final int REMOVED_FROM_GROUP = 8;

	private static final class Account {
		final String password;
		String nick;
		final Set<String> contacts = new LinkedHashSet<String>();
		final Set<String> blacklist = new LinkedHashSet<String>();
		final Set<String> invitedBy = new LinkedHashSet<String>();
		final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
		final List<String[]> queued = new ArrayList<String[]>();

		Account(String password) {
			this.password = password;
		}
	}

	private static final Map<String, Account> accounts = new HashMap<String, Account>();
	private static final Map<String, ad> groups = new LinkedHashMap<String, ad>();
	private static String online;
	private static boolean appReady;
	private static int groupSeq;

	private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "chat-events");
			thread.setDaemon(true);
			return thread;
		}
	});
	private static final Object idle = new Object();
	private static int running;

	static {
		seed();
	}

	private InMemoryChatServer() {
	}

	private static void seed() {
		groups.put(PUBLIC_GROUP_ID, new ad(PUBLIC_GROUP_ID, "公共群", null));
	}

	// ---- test-facing surface ----

	/** forgets all accounts, groups, the session and the client's state */
	public static void reset() {
		flush();
		synchronized (InMemoryChatServer.class) {
			accounts.clear();
			groups.clear();
			seed();
			online = null;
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
		accounts.put(user, new Account(password));
		groups.get(PUBLIC_GROUP_ID).members.add(user);
	}

	/** a text message from one account to a user or a group */
	public static void sendText(String from, String to, String text) throws f {
		aq message = new aq(MessageType.TXT, MessageDirection.SEND);
		message.from = from;
		message.to = to;
		message.msgId = UUID.randomUUID().toString();
		message.body = new bS(text);
		synchronized (InMemoryChatServer.class) {
			message.chatType = groups.containsKey(to) ? ConversationType2.GroupChat : ConversationType2.Chat;
			account(from);
		}
		keep(from, message);
		int error = deliver(message);
		if (error != 0) {
			throw new f(error, "not delivered");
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
		groups.put(id, new ad(id, name, owner));
		return id;
	}

	/** a member adds user to the group */
	public static synchronized void inviteToGroup(String from, String groupId, String user) throws f {
		ad group = group(groupId);
		account(user);
		if (!group.members.contains(from)) {
			throw new f(ERROR_NO_PERMISSION, from + " is not a member");
		}
		group.members.add(user);
		queue(user, GROUP_INVITED, groupId, group.name);
	}

	/** user applies to join the group; its owner is told */
	public static synchronized void applyToGroup(String user, String groupId, String reason) throws f {
		ad group = group(groupId);
		account(user);
		if (group.owner == null) {
			throw new f(ERROR_GENERAL, "the group takes no applications");
		}
		group.applicants.add(user);
		queue(group.owner, GROUP_APPLICATION, groupId, group.name, user, reason);
	}

	/** the group's owner takes user out of it */
	public static synchronized void removeFromGroup(String owner, String groupId, String user) throws f {
		ad group = group(groupId);
		if (!owner.equals(group.owner) || !group.members.remove(user)) {
			throw new f(ERROR_NO_PERMISSION, owner + " cannot remove " + user);
		}
		queue(user, REMOVED_FROM_GROUP, groupId);
	}

	/** ends the session of user with the error code given to the connection listeners */
	public static void dropConnection(String user, int error) {
		synchronized (InMemoryChatServer.class) {
			if (user == null || !user.equals(online)) {
				return;
			}
			online = null;
			appReady = false;
		}
		m.b().fireDisconnected(error);
	}

	/** waits until the event thread has nothing left to do */
	public static void flush() {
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
	}

	// ---- the client's side ----

	/** the app is ready for the queued contact and group events of the connected user */
	public static void setAppReady() {
		List<String[]> events;
		synchronized (InMemoryChatServer.class) {
			appReady = true;
			if (online == null) {
				return;
			}
			Account account = accounts.get(online);
			events = new ArrayList<String[]>(account.queued);
			account.queued.clear();
		}
		for (String[] event : events) {
			dispatch(event);
		}
	}

	static void post(final Runnable task) {
		synchronized (idle) {
			running++;
		}
		executor.execute(new Runnable() {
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

	static void login(final String user, final String password, final com.easemob.a_2 callback) {
		post(new Runnable() {
			public void run() {
				boolean ok;
				synchronized (InMemoryChatServer.class) {
					Account account = accounts.get(user);
					ok = account != null && account.password.equals(password);
					if (ok) {
						online = user;
						appReady = false;
					}
				}
				if (!ok) {
					callback.b(ERROR_LOGIN, "invalid username or password");
					return;
				}
				m.b().loggedIn(user);
				callback.a();
				m.b().fireConnected();
			}
		});
	}

	static synchronized void logout(String user) {
		if (user != null && user.equals(online)) {
			online = null;
			appReady = false;
		}
	}

	static synchronized boolean isOnline(String user) {
		return user != null && user.equals(online);
	}

	static synchronized boolean setNick(String user, String nick) {
		Account account = user == null ? null : accounts.get(user);
		if (account == null || !user.equals(online)) {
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

	static synchronized void acceptApplication(String owner, String user, String groupId) throws f {
		ad group = group(groupId);
		if (!owner.equals(group.owner)) {
			throw new f(ERROR_NO_PERMISSION, owner + " does not own the group");
		}
		if (!group.applicants.remove(user)) {
			throw new f(ERROR_GENERAL, "no application from " + user);
		}
		group.members.add(user);
		queue(user, APPLICATION_ACCEPTED, groupId, group.name);
	}

	static synchronized List<ad> groupsOf(String user) {
		List<ad> list = new ArrayList<ad>();
		for (ad group : groups.values()) {
			if (group.members.contains(user)) {
				list.add(group);
			}
		}
		return list;
	}

	static synchronized List<ad> allGroups() {
		return new ArrayList<ad>(groups.values());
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

	/** hands a sent message to its receivers; 0 or an error code */
	static int deliver(aq message) {
		List<aq> received = new ArrayList<aq>();
		synchronized (InMemoryChatServer.class) {
			List<String> receivers = new ArrayList<String>();
			if (message.chatType == ConversationType2.Chat) {
				Account to = accounts.get(message.to);
				if (to == null) {
					return ERROR_GENERAL;
				}
				if (!to.blacklist.contains(message.from)) {
					receivers.add(message.to);
				}
			} else {
				ad group = groups.get(message.to);
				if (group == null || !group.members.contains(message.from)) {
					return ERROR_NO_PERMISSION;
				}
				receivers.addAll(group.members);
				receivers.remove(message.from);
			}
			for (String receiver : receivers) {
				aq copy = message.receivedCopy();
				keep(receiver, copy);
				if (receiver.equals(online)) {
					received.add(copy);
				}
			}
		}
		for (aq copy : received) {
			m.b().fireMessage(copy);
		}
		return 0;
	}

	private static Account account(String user) throws f {
		Account account = user == null ? null : accounts.get(user);
		if (account == null) {
			throw new f(ERROR_GENERAL, "no such user: " + user);
		}
		return account;
	}

	private static ad group(String id) throws f {
		ad group = groups.get(id);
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
		if (user.equals(online) && appReady) {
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
					af.a().joined(event[1]);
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
					af.a().joined(event[1]);
					for (bA listener : af.a().listeners) {
						listener.b(event[1], event[2]);
					}
					break;
				case REMOVED_FROM_GROUP:
					af.a().left(event[1]);
					for (bA listener : af.a().listeners) {
						listener.a(event[1]);
					}
					break;
				}
			}
		});
	}
}
