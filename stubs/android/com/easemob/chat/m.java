/*
 * Stand-in for the chat SDK's chat manager (one per process), the public side of the SDK's
 * ChatClient: login / logout and sending through it, the connection events it reports, the
 * messages that reach its connection; account creation and the logged-in user's conversations
 * (InMemoryChatServer), and the connection and new-message listeners.
 */
package com.easemob.chat;

import com.easemob.ConnectCallback;
import com.easemob.LogoutCallback;
import com.easemob.chat.connection.ConnectionListener;
import com.easemob.chat.connection.FollowListCallback;
import com.easemob.chat.connection.RoomType;
import com.easemob.chat.connection.RoomTypeExtension;
import com.easemob.d_2;
import com.easemob.g.f;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class m {
	/** told of each message the logged-in user receives, on the chat event thread */
	public interface MessageListener {
		void onMessage(aq message);
	}

	private static final m instance = new m();

	final Hashtable<String, U> conversations = new Hashtable<String, U>();
	private final List<d_2> connectionListeners = new CopyOnWriteArrayList<d_2>();
	private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<MessageListener>();

	/** the chat and group messages that reach the connection (ChatClient adds it on connecting) */
	final org.b.a.r packetListener = new org.b.a.r() {
		public void a_(org.b.a.d.l packet) {
			received((org.b.a.d.g) packet);
		}
	};

	private m() {
		ChatClient.getInstance().addConnectionListener(new ConnectionListener() {
			public void onConnected() {
				InMemoryChatServer.connected();
				for (d_2 listener : connectionListeners) {
					listener.a();
				}
			}

			public void onConnectionClosed() {
			}

			public void onConnectionError(Exception error) {
				String cause = String.valueOf(error.getMessage());
				int code = cause.contains("conflict") ? -1014 : cause.contains("user-removed") ? -1023
						: InMemoryChatServer.ERROR_DISCONNECTED;
				for (d_2 listener : connectionListeners) {
					listener.a(code);
				}
			}

			public void onReconnecting(int seconds) {
			}

			public void onReconnected() {
			}
		});
	}

	public static m b() {
		return instance;
	}

	/** logs in through ChatClient; the callback hears the result on the SDK's thread */
	public void login(String user, String password, final com.easemob.a_2 callback) {
		clear();
		ChatClient.getInstance().login(user, password, new ConnectCallback() {
			public void onSuccess() {
				callback.a();
			}

			public void onError(int code) {
				callback.b(code, "cannot log in to the chat server");
			}
		});
	}

	/** creates an account; g.f -1015 when it exists */
	public static void a(String user, String password) throws f {
		InMemoryChatServer.register(user, password);
	}

	/** loads all conversations of the logged-in user */
	public void n() {
		String user = getCurrentUser();
		if (user != null) {
			conversations.putAll(InMemoryChatServer.conversations(user));
		}
	}

	/** updates the logged-in user's nick */
	public boolean h(String nick) {
		return InMemoryChatServer.setNick(getCurrentUser(), nick);
	}

	/** the loaded conversations by user or group id */
	public Hashtable<String, U> o() {
		return conversations;
	}

	/** deletes a conversation, with its messages when deleteMessages */
	public boolean a(String id, boolean isGroup, boolean deleteMessages) {
		U conversation = conversations.remove(id);
		if (deleteMessages && getCurrentUser() != null) {
			InMemoryChatServer.deleteConversation(getCurrentUser(), id);
		}
		return conversation != null;
	}

	/** saves a message in the logged-in user's conversations */
	public static void g(aq message) {
		String user = instance.getCurrentUser();
		if (user != null) {
			InMemoryChatServer.keep(user, message);
		}
	}

	public String getCurrentUser() {
		return ChatClient.getInstance().getCurrentUser();
	}

	/** the robot accounts (user names starting with "robot") */
	public List<String> getRobotsFromServer() {
		return InMemoryChatServer.robots();
	}

	public EMConversation getConversation(String id, ConversationType2 type) {
		return InMemoryChatServer.conversation(getCurrentUser(), id, type);
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		for (U conversation : conversations.values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/**
	 * stores the message in its conversation at once, then sends it in the background: to a user
	 * through ChatClient (MessageSendThread), to a group or chat room into its room
	 */
	public void sendMessage(final aq message, final com.easemob.a_2 callback) {
		String user = getCurrentUser();
		message.status = ActionStatus.INPROGRESS;
		if (user != null) {
			InMemoryChatServer.keep(user, message);
		}
		final LogoutCallback sent = new LogoutCallback() {
			public void onLogout(int code, String status) {
			}

			public void onError(int code, String error) {
				message.status = ActionStatus.FAIL;
				callback.b(code, error);
			}

			public void onComplete() {
				message.status = ActionStatus.SUCCESS;
				callback.a();
			}
		};
		final String text = message.body == null ? "" : message.body.getMessage();
		if (message.chatType == ConversationType2.Chat) {
			ChatClient.getInstance().sendMessage(message.to, text, sent);
			return;
		}
		InMemoryChatServer.post(new Runnable() {
			public void run() {
				if (!ChatClient.isConnected()) {
					sent.onError(InMemoryChatServer.ERROR_DISCONNECTED, "not connected to the chat server");
					return;
				}
				MultiUserChatManager.getInstance().getRoomConnection(message.to, message.chatType).sendMessage(text);
				sent.onComplete();
			}
		});
	}

	/** logs out through ChatClient (LogoutThread); the callback hears it on that thread */
	public void logout(final com.easemob.a_2 callback) {
		ChatClient.getInstance().logout(new LogoutCallback() {
			public void onLogout(int code, String status) {
			}

			public void onError(int code, String error) {
				callback.b(code, error);
			}

			public void onComplete() {
				clear();
				callback.a();
			}
		});
	}

	/** when already connected, the listener is told at once */
	public void addConnectionListener(final d_2 listener) {
		connectionListeners.add(listener);
		if (ChatClient.isConnected()) {
			ChatClient.getInstance().handler.post(new Runnable() {
				public void run() {
					listener.a();
				}
			});
		}
	}

	public void removeConnectionListener(d_2 listener) {
		connectionListeners.remove(listener);
	}

	public void addMessageListener(MessageListener listener) {
		messageListeners.add(listener);
	}

	public void removeMessageListener(MessageListener listener) {
		messageListeners.remove(listener);
	}

	/** the user name when connected, else -1001 */
	String connectedUser() throws f {
		String user = getCurrentUser();
		if (!InMemoryChatServer.isOnline(user)) {
			throw new f(InMemoryChatServer.ERROR_DISCONNECTED, "not connected to the chat server");
		}
		return user;
	}

	void clear() {
		conversations.clear();
		T.a().clear();
		af.a().clear();
		InMemoryChatServer.sessionEnded();
	}

	/**
	 * a chat or group message that reached the connection, kept in its conversation (sent at its delay stamp
	 * when the server kept it); a blocked sender's is dropped
	 */
	private void received(org.b.a.d.g packet) {
		String type = packet.getType();
		String user = getCurrentUser();
		if (packet.d() == null || user == null || !("chat".equals(type) || "groupchat".equals(type))) {
			return;
		}
		aq message = aq.b(MessageType.TXT);
		if ("groupchat".equals(type)) {
			RoomTypeExtension roomType = MultiUserChatManager.extractRoomType(packet);
			message.chatType = roomType != null && roomType.getType() == RoomType.chatroom ? ConversationType2.ChatRoom
					: ConversationType2.GroupChat;
			message.from = ChatIdUtils.toNick(packet.l());
			message.to = ChatIdUtils.toRoomId(packet.l());
		} else {
			message.from = ChatIdUtils.jidToUserName(packet.l());
			message.to = user;
			if (InMemoryChatServer.blocks(user, message.from)) {
				return;
			}
		}
		message.msgId = packet.j();
		FollowListCallback delay = (FollowListCallback) packet.c("delay", "urn:xmpp:delay");
		if (delay != null) {
			message.msgTime = delay.getStamp().getTime();
		}
		message.body = new bS(packet.d());
		message.status = ActionStatus.SUCCESS;
		InMemoryChatServer.keep(user, message);
		fireMessage(message);
	}

	void fireMessage(final aq message) {
		InMemoryChatServer.post(new Runnable() {
			public void run() {
				for (MessageListener listener : messageListeners) {
					listener.onMessage(message);
				}
			}
		});
	}

	/** back to the state of a new process (InMemoryChatServer.reset) */
	void reset() {
		clear();
		connectionListeners.clear();
		messageListeners.clear();
		T.a().listener = null;
		af.a().listeners.clear();
	}
}
