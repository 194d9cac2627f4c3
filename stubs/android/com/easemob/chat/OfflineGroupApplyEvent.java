/*
 * Stand-in for the chat SDK's group event kept while the client was offline.
 */
package com.easemob.chat;

final class OfflineGroupApplyEvent {
	final GroupApplyType type;
	final String groupId;
	final String groupName;
	final String from;
	final String reason;

	OfflineGroupApplyEvent(GroupManager manager, GroupApplyType type, String groupId, String groupName, String from, String reason) {
		this.type = type;
		this.groupId = groupId;
		this.groupName = groupName;
		this.from = from;
		this.reason = reason;
	}
}
