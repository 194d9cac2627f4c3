/*
 * Stand-in for the chat SDK's group: id, name, owner, members and pending applications.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ad {
	final String id;
	final String name;
	final String owner;
	final Set<String> members = new LinkedHashSet<String>();
	final Set<String> applicants = new LinkedHashSet<String>();

	ad(String id, String name, String owner) {
		this.id = id;
		this.name = name;
		this.owner = owner;
		if (owner != null) {
			members.add(owner);
		}
	}

	/** group id */
	public String n() {
		return id;
	}

	public String getGroupName() {
		return name;
	}

	public String getOwner() {
		return owner;
	}

	public List<String> getMembers() {
		synchronized (InMemoryChatServer.class) {
			return new ArrayList<String>(members);
		}
	}
}
