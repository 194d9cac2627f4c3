/*
 * Stand-in for the chat SDK's group-change listener (the internal side of the public one): applications,
 * invitations, removal and the end of a group.
 */
package com.easemob.chat;

public interface MucApplyCallback {
	void onApplicationReceived(String groupId, String groupName, String applicant, String reason);

	void onApplicationAccept(String groupId, String accepter);

	void onInvitationReceived(String groupId, String groupName, String inviter, String reason);

	void onUserRemoved(String groupId, String groupName);

	void onGroupDestroyed(String groupId, String groupName);
}
