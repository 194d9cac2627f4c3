/*
 * Stand-in for the chat demo's invite-message status: invited by a user, the user agreed, a user
 * applied to join a group, and AGREED once this user accepted.
 */
package com.easemob.chatuidemo.c;

public enum b_2 {
	BEINVITEED, BEAGREED, BEAPPLYED, AGREED
}
