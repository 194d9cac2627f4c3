/*
 * Stand-in for the chat SDK's room-type packet extension, carried by the packets of a room.
 */
package com.easemob.chat.connection;

import org.b.a.d.m;

public class RoomTypeExtension implements m {
	private final RoomType type;

	public RoomTypeExtension(RoomType type) {
		this.type = type;
	}

	public RoomType getType() {
		return type;
	}

	@Override
	public String d_() {
		return "roomtype";
	}

	@Override
	public String e_() {
		return "easemob:x:roomtype";
	}

	@Override
	public String a() {
		return "<roomtype xmlns=\"easemob:x:roomtype\" type=\"" + type + "\"/>";
	}
}
