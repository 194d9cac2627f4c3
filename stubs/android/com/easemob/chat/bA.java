/*
 * Stand-in for the chat SDK's group-change listener: removed from a group, invited to a group,
 * an application to join (group, name, applicant, reason), a group destroyed, an application
 * accepted.
 */
package com.easemob.chat;

public interface bA {
	void a(String groupId);

	void a(String groupId, String groupName);

	void a(String groupId, String groupName, String applicant, String reason);

	void b(String groupId);

	void b(String groupId, String groupName);
}
