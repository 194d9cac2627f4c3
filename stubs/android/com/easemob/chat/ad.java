/*
 * Stand-in for the chat SDK's group under its public name: the SDK's group record (ChatRoomInfo2, with
 * name, members and role) that GroupManager fetches from the chat server.
 */
package com.easemob.chat;

public class ad extends ChatRoomInfo2 {
	ad(String id) {
		super(id);
	}

	/** group id */
	public String n() {
		return getRoomId();
	}
}
