/*
 * Stand-in for the chat SDK's group manager (also the listener hub its callers name ContactListenerHub): the
 * user's groups and their rooms over the XMPP connection, the group listeners (MucApplyCallback), and the
 * group events kept while offline. Group records come from the chat server (InMemoryXmppServer); they are the
 * app-facing groups (ad).
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.b.a.InMemoryXmppServer;
import org.b.b.b.e;

import com.easemob.util.EMLog;

public class GroupManager {
	private static GroupManager instance;
	final List<MucApplyCallback> applyListeners = new CopyOnWriteArrayList<MucApplyCallback>();
	final List<OfflineGroupApplyEvent> offlineApplyEvents = new CopyOnWriteArrayList<OfflineGroupApplyEvent>();
	private final Map<String, ChatRoomInfo2> groups = new ConcurrentHashMap<String, ChatRoomInfo2>();
	private final Map<String, e> rooms = new ConcurrentHashMap<String, e>();
	private GroupApplyPacketListener applyPacketListener;

	public static synchronized GroupManager getInstance() {
		if (instance == null) {
			instance = new GroupManager();
		}
		return instance;
	}

	/** On connection: group applications are listened for, and the rooms of the groups known are joined. */
	void init() {
		rooms.clear();
		applyPacketListener = new GroupApplyPacketListener(this);
		// applications and their answers come from the server; the rooms' own invitations go to InvitationListener
		XmppConnectionManager.getInstance().getConnection().a(applyPacketListener, new org.b.a.c.i(org.b.a.d.g.class) {
			@Override
			public boolean a(org.b.a.d.l packet) {
				return super.a(packet) && !InMemoryXmppServer.bare(packet.l()).endsWith("@" + InMemoryXmppServer.CONFERENCE);
			}
		});
		for (String groupId : groups.keySet()) {
			getMultiUserChat(groupId).join(ChatIdUtils.getInstance().getCurrentUser());
		}
	}

	/** The connection goes, and its rooms with it. */
	void destroy() {
		org.b.a.S connection = XmppConnectionManager.getInstance().getConnection();
		if (connection != null && applyPacketListener != null) {
			connection.removePacketListener(applyPacketListener);
		}
		rooms.clear();
	}

	public void addListener(MucApplyCallback listener) {
		applyListeners.add(listener);
	}

	e getMultiUserChat(String groupId) {
		e room = rooms.get(groupId);
		if (room == null) {
			room = new e(XmppConnectionManager.getInstance().getConnection(), ChatIdUtils.toRoomJid(groupId));
			rooms.put(groupId, room);
		}
		return room;
	}

	ChatRoomInfo2 getGroup(String groupId) {
		return groups.get(groupId);
	}

	public List<ChatRoomInfo2> getAllGroups() {
		return new ArrayList<ChatRoomInfo2>(groups.values());
	}

	/** Leaves the rooms of all groups (the groups stay). */
	void releaseGroups() {
		for (e room : rooms.values()) {
			room.leave();
		}
		rooms.clear();
	}

	void resetGroups() {
		groups.clear();
	}

	/** Joins the group's room and keeps its record. */
	public ChatRoomInfo2 joinGroup(String groupId) throws org.b.a.T {
		String user = ChatIdUtils.getInstance().getCurrentUser();
		ChatRoomInfo2 group = fetchGroupFromServer(ChatIdUtils.toRoomJid(groupId), user, true, true);
		saveGroup(group);
		getMultiUserChat(groupId).join(user);
		return group;
	}

	/** The user's groups on the server (chat rooms aside), joined when connected, as the groups known. */
	void loadGroups(String user) {
		resetGroups();
		for (InMemoryXmppServer.Room room : InMemoryXmppServer.getInstance().rooms()) {
			if (!room.members.contains(user) || ChatRoomManager.isChatRoom(room)) {
				continue;
			}
			try {
				if (ChatClient.isConnected()) {
					joinGroup(ChatIdUtils.toRoomId(room.jid));
				} else {
					saveGroup(fetchGroupFromServer(room.jid, user, true, true));
				}
			} catch (org.b.a.T e) {
				EMLog.error("GroupManager", "group gone meanwhile: " + room.jid);
			}
		}
	}

	/** Leaves the group on the server and its room, and forgets the group. */
	public void leaveGroup(String groupId) {
		InMemoryXmppServer.Room group = InMemoryXmppServer.getInstance().room(ChatIdUtils.toRoomJid(groupId));
		if (group != null) {
			group.members.remove(ChatIdUtils.getInstance().getCurrentUser());
		}
		e room = rooms.remove(groupId);
		if (room != null) {
			room.leave();
		}
		groups.remove(groupId);
	}

	void processOfflineEvents() {
		for (OfflineGroupApplyEvent event : offlineApplyEvents) {
			for (MucApplyCallback listener : applyListeners) {
				if (event.type == GroupApplyType.Invitate) {
					listener.onInvitationReceived(event.groupId, event.groupName, event.from, event.reason);
				} else if (event.type == GroupApplyType.Apply) {
					listener.onApplicationReceived(event.groupId, event.groupName, event.from, event.reason);
				} else if (event.type == GroupApplyType.ApplicationAccept) {
					listener.onApplicationAccept(event.groupId, event.from);
				}
			}
		}
		offlineApplyEvents.clear();
	}

	/** An invitation to a group: the group is joined, and the listeners hear it (or later, if offline). */
	void handleInvitation(String groupId, String inviter, String reason) {
		ChatRoomInfo2 group;
		try {
			group = joinGroup(groupId);
		} catch (org.b.a.T e) {
			EMLog.error("GroupManager", "invitation to a group the server does not have: " + groupId);
			return;
		}
		if (!ConnectionState.getInstance().online) {
			offlineApplyEvents.add(new OfflineGroupApplyEvent(this, GroupApplyType.Invitate, groupId, group.getGroupName(), inviter, reason));
			return;
		}
		for (MucApplyCallback listener : applyListeners) {
			listener.onInvitationReceived(groupId, group.getGroupName(), inviter, reason);
		}
	}

	/** An occupant was removed (from = room/nick): the current user loses the group, others leave its members. */
	void handleKicked(String from) {
		String groupId = ChatIdUtils.toRoomId(from);
		String nick = ChatIdUtils.toNick(from);
		ChatRoomInfo2 group = groups.get(groupId);
		if (!nick.equals(ChatIdUtils.getInstance().getCurrentUser())) {
			if (group != null) {
				group.removeMember(nick);
			}
			return;
		}
		rooms.remove(groupId);
		groups.remove(groupId);
		for (MucApplyCallback listener : applyListeners) {
			listener.onUserRemoved(groupId, group == null ? "" : group.getGroupName());
		}
	}

	void handleRoomDestroyed(String from) {
		String groupId = ChatIdUtils.toRoomId(from);
		rooms.remove(groupId);
		ChatRoomInfo2 group = groups.remove(groupId);
		for (MucApplyCallback listener : applyListeners) {
			listener.onGroupDestroyed(groupId, group == null ? "" : group.getGroupName());
		}
	}

	/** The group's record from the server; the user's role is 1 as its owner, else 0. */
	ChatRoomInfo2 fetchGroupFromServer(String groupJid, String user, boolean withMembers, boolean active) throws org.b.a.T {
		InMemoryXmppServer.Room room = InMemoryXmppServer.getInstance().room(groupJid);
		if (room == null) {
			throw new org.b.a.T("item-not-found");
		}
		ChatRoomInfo2 group = new ad(ChatIdUtils.toRoomId(groupJid));
		group.setGroupName(room.name);
		group.setDescription(room.description);
		group.setAddress(groupJid);
		group.setRole(room.owner != null && room.owner.equals(user) ? 1 : 0);
		group.setActive(active);
		if (withMembers) {
			group.addMembers(new ArrayList<String>(room.members));
		}
		return group;
	}

	void saveGroup(ChatRoomInfo2 group) {
		groups.put(group.getRoomId(), group);
	}
}
