/*
 * Stand-in for the chat SDK's group manager (one per process), the public side of GroupManager:
 * the logged-in user's groups (loaded or fetched from the chat server), leaving a group,
 * applications, and the group-change listeners, which hear GroupManager's events once the app is
 * ready (InMemoryChatServer keeps them until then).
 */
package com.easemob.chat;

import com.easemob.g.f;

import org.b.a.InMemoryXmppServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class af {
	private static final af instance = new af();

	final List<bA> listeners = new CopyOnWriteArrayList<bA>();

	private af() {
		GroupManager.getInstance().addListener(new MucApplyCallback() {
			public void onApplicationReceived(String groupId, String groupName, String applicant, String reason) {
				InMemoryChatServer.groupEvent(InMemoryChatServer.GROUP_APPLICATION, groupId, groupName, applicant, reason);
			}

			public void onApplicationAccept(String groupId, String accepter) {
				ad group = getGroup(groupId);
				InMemoryChatServer.groupEvent(InMemoryChatServer.APPLICATION_ACCEPTED, groupId, group == null ? "" : group.getGroupName());
			}

			public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
				InMemoryChatServer.groupEvent(InMemoryChatServer.GROUP_INVITED, groupId, groupName);
			}

			public void onUserRemoved(String groupId, String groupName) {
				InMemoryChatServer.groupEvent(InMemoryChatServer.USER_REMOVED, groupId);
			}

			public void onGroupDestroyed(String groupId, String groupName) {
				InMemoryChatServer.groupEvent(InMemoryChatServer.GROUP_DESTROYED, groupId);
			}
		});
	}

	public static af a() {
		return instance;
	}

	/** the local list of groups */
	public List<ad> b() {
		List<ad> groups = new ArrayList<ad>();
		for (ChatRoomInfo2 group : GroupManager.getInstance().getAllGroups()) {
			groups.add((ad) group);
		}
		return groups;
	}

	/** loads the groups of the logged-in user */
	public void c() {
		String user = m.b().getCurrentUser();
		if (user == null) {
			GroupManager.getInstance().resetGroups();
		} else {
			GroupManager.getInstance().loadGroups(user);
		}
	}

	/** fetches the groups from the server into the local list */
	public List<ad> d() throws f {
		GroupManager.getInstance().loadGroups(m.b().connectedUser());
		return b();
	}

	/** d() in the background; the callback's a() or b(code, message) */
	public void asyncGetGroupsFromServer(final com.easemob.a_2 callback) {
		InMemoryChatServer.post(new Runnable() {
			public void run() {
				try {
					d();
					callback.a();
				} catch (f e) {
					callback.b(e.a(), e.getMessage());
				}
			}
		});
	}

	/** every group on the server */
	public List<ad> getAllPublicGroupsFromServer() throws f {
		String user = m.b().connectedUser();
		List<ad> groups = new ArrayList<ad>();
		for (InMemoryXmppServer.Room room : InMemoryXmppServer.getInstance().rooms()) {
			if (!ChatRoomManager.isChatRoom(room)) {
				try {
					groups.add((ad) GroupManager.getInstance().fetchGroupFromServer(room.jid, user, false, false));
				} catch (org.b.a.T e) {
					// destroyed meanwhile
				}
			}
		}
		return groups;
	}

	public ad getGroup(String groupId) {
		return (ad) GroupManager.getInstance().getGroup(groupId);
	}

	/** the group owner lets an applicant in */
	public void acceptApplication(String username, String groupId) throws f {
		InMemoryChatServer.acceptApplication(m.b().connectedUser(), username, groupId);
		ad group = getGroup(groupId);
		if (group != null) {
			group.addMember(username);
		}
	}

	/** leaves the group: no longer a member on the server, out of its room, gone from the local list */
	public void exitFromGroup(String groupId) throws f {
		m.b().connectedUser();
		GroupManager.getInstance().leaveGroup(groupId);
	}

	public void addGroupChangeListener(bA listener) {
		listeners.add(listener);
	}

	public void removeGroupChangeListener(bA listener) {
		listeners.remove(listener);
	}

	void clear() {
		GroupManager.getInstance().resetGroups();
		GroupManager.getInstance().offlineApplyEvents.clear();
	}
}
