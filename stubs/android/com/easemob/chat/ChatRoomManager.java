/*
 * Stand-in for the chat SDK's chat-room manager: the public chat rooms of the chat server (InMemoryXmppServer
 * rooms of type chatroom), those the user is in, their listeners, and the invitations kept while offline.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.b.a.InMemoryXmppServer;
import org.b.b.b.e;

import com.easemob.ChatRoomCallback;
import com.easemob.ChatRoomListener;
import com.easemob.chat.connection.RoomType;
import com.easemob.chat.connection.RoomTypeExtension;
import com.easemob.exceptions.ConnectionException;

/**
 * Tracks the server's rooms that carry a chatroom type extension, and the ones the user has joined
 * with their cached room objects and listeners. fetchChatRooms pages through those rooms with a
 * numeric cursor: with 25 rooms and a page size of 10, cursor "10" gives rooms 10 to 19 and the
 * next cursor "20", and cursor "20" gives rooms 20 to 24 with a null cursor. loadChatRoom records
 * the room and then joins it. init clears the room cache and joins every recorded room again.
 * exitChatRoom queues a LeaveRoomTask when there is no connection. The presence handlers drop
 * rooms and notify the listeners, and invitations that arrive while offline are kept as
 * OfflineRoomEvent.
 */
final class ChatRoomManager {
	final List<ChatRoomListener> listeners = new CopyOnWriteArrayList<ChatRoomListener>();
	final Map<String, SignStateCallback> chatRooms = new ConcurrentHashMap<String, SignStateCallback>();
	final List<OfflineRoomEvent> offlineEvents = new CopyOnWriteArrayList<OfflineRoomEvent>();
	private final Map<String, e> rooms = new ConcurrentHashMap<String, e>();

	/** On connection the chat rooms the user was in are joined again. */
	void init() {
		rooms.clear();
		for (String roomId : chatRooms.keySet()) {
			getMultiUserChat(roomId).join(ChatIdUtils.getInstance().getCurrentUser());
		}
	}

	void destroy() {
		rooms.clear();
	}

	private static void requireConnection() throws ConnectionException {
		if (!ChatClient.isConnected()) {
			throw new ConnectionException("not connected to the chat server");
		}
	}

	/** The page of the server's chat rooms that starts at the cursor (the index of its first room, null for the first page). */
	FollowUpdateHandler<SignStateCallback> fetchChatRooms(int pageSize, String cursor) throws ConnectionException {
		requireConnection();
		List<SignStateCallback> list = new ArrayList<SignStateCallback>();
		for (InMemoryXmppServer.Room room : InMemoryXmppServer.getInstance().rooms()) {
			if (isChatRoom(room)) {
				list.add(record(room));
			}
		}
		int start = cursor == null ? 0 : Math.min(Integer.parseInt(cursor), list.size());
		int end = Math.min(start + pageSize, list.size());
		return new FollowUpdateHandler<SignStateCallback>(list.subList(start, end), end < list.size() ? String.valueOf(end) : null);
	}

	/** The chat room's record from the server, or null. */
	SignStateCallback fetchChatRoom(String roomId) throws ConnectionException {
		requireConnection();
		InMemoryXmppServer.Room room = InMemoryXmppServer.getInstance().room(ChatIdUtils.toRoomJid(roomId));
		return room == null || !isChatRoom(room) ? null : record(room);
	}

	static boolean isChatRoom(InMemoryXmppServer.Room room) {
		for (org.b.a.d.m extension : room.extensions) {
			if (extension instanceof RoomTypeExtension && ((RoomTypeExtension) extension).getType() == RoomType.chatroom) {
				return true;
			}
		}
		return false;
	}

	private static SignStateCallback record(InMemoryXmppServer.Room room) {
		SignStateCallback chatRoom = new SignStateCallback(ChatIdUtils.toRoomId(room.jid));
		chatRoom.setGroupName(room.name);
		chatRoom.setDescription(room.description);
		chatRoom.setAddress(room.jid);
		chatRoom.addMembers(new ArrayList<String>(room.members));
		return chatRoom;
	}

	SignStateCallback getChatRoom(String roomId) {
		return chatRooms.get(roomId);
	}

	e getMultiUserChat(String roomId) {
		e room = rooms.get(roomId);
		if (room == null) {
			room = new e(XmppConnectionManager.getInstance().getConnection(), ChatIdUtils.toRoomJid(roomId));
			rooms.put(roomId, room);
		}
		return room;
	}

	/** Joins the chat room; the callback (if any) hears the room, or the error. */
	void loadChatRoom(String roomId, ChatRoomCallback<SignStateCallback> callback) {
		SignStateCallback chatRoom;
		try {
			chatRoom = fetchChatRoom(roomId);
		} catch (ConnectionException e) {
			if (callback != null) {
				callback.onError(-1001, e.getMessage());
			}
			return;
		}
		if (chatRoom == null) {
			if (callback != null) {
				callback.onError(-1, "no chat room " + roomId);
			}
			return;
		}
		chatRooms.put(roomId, chatRoom);
		getMultiUserChat(roomId).join(ChatIdUtils.getInstance().getCurrentUser());
		if (callback != null) {
			callback.onSuccess(chatRoom);
		}
	}

	void loadChatRoomAsync(final String roomId, final ChatRoomCallback<SignStateCallback> callback) {
		new Thread() {
			@Override
			public void run() {
				loadChatRoom(roomId, callback);
			}
		}.start();
	}

	void leaveRoom(String roomId) throws ConnectionException {
		requireConnection();
		e room = rooms.remove(roomId);
		if (room != null) {
			room.leave();
		}
		chatRooms.remove(roomId);
	}

	/** Leaves the chat room now, or once connected again (LeaveRoomTask). */
	void exitChatRoom(String roomId) {
		try {
			leaveRoom(roomId);
		} catch (ConnectionException e) {
			ConnectionHolder.getInstance().addPendingTask(new LeaveRoomTask(roomId, this));
		}
	}

	void handleInvitation(String roomId, String inviter, String reason) {
		if (!ConnectionState.getInstance().online) {
			offlineEvents.add(new OfflineRoomEvent(GroupApplyType.Invitate, roomId));
			return;
		}
		for (ChatRoomListener listener : listeners) {
			listener.onInvitationReceived(roomId, inviter, reason);
		}
	}

	void handleKicked(String from) {
		removed(from, true);
	}

	void handleLeft(String from) {
		removed(from, false);
	}

	/** An occupant left (from = room/nick): the current user leaves the room, the others its members. */
	private void removed(String from, boolean kicked) {
		String roomId = ChatIdUtils.toRoomId(from);
		String nick = ChatIdUtils.toNick(from);
		if (nick.equals(ChatIdUtils.getInstance().getCurrentUser())) {
			rooms.remove(roomId);
			chatRooms.remove(roomId);
			for (ChatRoomListener listener : listeners) {
				listener.onRemoved(roomId, kicked);
			}
			return;
		}
		SignStateCallback chatRoom = chatRooms.get(roomId);
		if (chatRoom != null) {
			chatRoom.removeMember(nick);
		}
		for (ChatRoomListener listener : listeners) {
			listener.onMemberExited(roomId, nick);
		}
	}

	void handleParticipantJoined(String from) {
		String roomId = ChatIdUtils.toRoomId(from);
		String nick = ChatIdUtils.toNick(from);
		SignStateCallback chatRoom = chatRooms.get(roomId);
		if (chatRoom != null && !chatRoom.getMembers().contains(nick)) {
			chatRoom.addMember(nick);
		}
		for (ChatRoomListener listener : listeners) {
			listener.onMemberJoined(roomId, nick);
		}
	}

	void handleRoomDestroyed(String from) {
		String roomId = ChatIdUtils.toRoomId(from);
		rooms.remove(roomId);
		chatRooms.remove(roomId);
		for (ChatRoomListener listener : listeners) {
			listener.onDestroyed(roomId);
		}
	}
}
