/*
 * Stand-in for the chat SDK's group manager (one per process), the client of
 * InMemoryChatServer: the logged-in user's groups (local list, loaded or fetched from the
 * server), applications, and the group-change listeners.
 */
package com.easemob.chat;

import com.easemob.g.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class af {
	private static final af instance = new af();

	private final List<ad> groups = new CopyOnWriteArrayList<ad>();
	final List<bA> listeners = new CopyOnWriteArrayList<bA>();

	public static af a() {
		return instance;
	}

	/** the local list of groups */
	public List<ad> b() {
		return new ArrayList<ad>(groups);
	}

	/** loads the groups of the logged-in user */
	public void c() {
		String user = m.b().getCurrentUser();
		groups.clear();
		if (user != null) {
			groups.addAll(InMemoryChatServer.groupsOf(user));
		}
	}

	/** fetches the groups from the server into the local list */
	public List<ad> d() throws f {
		List<ad> fetched = InMemoryChatServer.groupsOf(m.b().connectedUser());
		groups.clear();
		groups.addAll(fetched);
		return fetched;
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
		m.b().connectedUser();
		return InMemoryChatServer.allGroups();
	}

	public ad getGroup(String groupId) {
		for (ad group : groups) {
			if (group.id.equals(groupId)) {
				return group;
			}
		}
		return null;
	}

	/** the group owner lets an applicant in */
	public void acceptApplication(String username, String groupId) throws f {
		InMemoryChatServer.acceptApplication(m.b().connectedUser(), username, groupId);
	}

	public void addGroupChangeListener(bA listener) {
		listeners.add(listener);
	}

	public void removeGroupChangeListener(bA listener) {
		listeners.remove(listener);
	}

	/** the user was added to a group */
	void joined(String groupId) {
		if (getGroup(groupId) == null) {
			for (ad group : InMemoryChatServer.allGroups()) {
				if (group.id.equals(groupId)) {
					groups.add(group);
				}
			}
		}
	}

	/** the user was taken out of a group */
	void left(String groupId) {
		ad group = getGroup(groupId);
		if (group != null) {
			groups.remove(group);
		}
	}

	void clear() {
		groups.clear();
	}
}
