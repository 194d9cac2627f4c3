/*
 * Stand-in for the chat SDK's room type (the easemob:x:roomtype extension): a chat room or a group.
 */
package com.easemob.chat.connection;

public enum RoomType {
	chatroom, group
}
