/*
 * Stand-in for the chat SDK's chat-room change listener.
 */
package com.easemob;

public interface ChatRoomListener {
	void onInvitationReceived(String roomId, String inviter, String reason);

	void onMemberJoined(String roomId, String participant);

	void onMemberExited(String roomId, String participant);

	/** The current user left the room, or was removed from it. */
	void onRemoved(String roomId, boolean kicked);

	void onDestroyed(String roomId);
}
