/*
 * Stand-in for the chat SDK's base of room records: the id, the JID and the address.
 */
package com.easemob.chat;

class RoomBase {
	protected String roomId;
	protected String roomJid;
	protected String address;
}
