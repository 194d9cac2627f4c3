/*
 * Stand-in for the chat SDK's chat-room record, under the name its callers use.
 */
package com.easemob.chat;

public class SignStateCallback extends ChatRoomInfo2 {
	public SignStateCallback(String roomId) {
		super(roomId);
	}
}
