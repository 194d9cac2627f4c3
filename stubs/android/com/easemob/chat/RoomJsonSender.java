/*
 * Stand-in for the chat SDK's room serialiser: writes a room record into a JSON object, with its members when
 * asked.
 */
package com.easemob.chat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RoomJsonSender {
	static void send(ChatRoomInfo2 room, boolean withMembers, JSONObject json) throws JSONException {
		json.put("id", room.getRoomId());
		json.put("name", room.getGroupName());
		json.put("description", room.getDescription());
		if (withMembers) {
			json.put("members", new JSONArray(room.getMembers()));
		}
	}
}
