/*
 * Stand-in for the chat SDK's chat-room event kept while the client was offline.
 */
package com.easemob.chat;

final class OfflineRoomEvent {
	final GroupApplyType type;
	final String roomId;

	OfflineRoomEvent(GroupApplyType type, String roomId) {
		this.type = type;
		this.roomId = roomId;
	}
}
