/*
 * Stand-in for the chat SDK's chat manager (one per process), the client of InMemoryChatServer:
 * login / logout, account creation, the logged-in user's conversations, sending messages, and
 * the connection and new-message listeners.
 */
package com.easemob.chat;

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
	private volatile String currentUser;

	public static m b() {
		return instance;
	}

	public void login(String user, String password, com.easemob.a_2 callback) {
		InMemoryChatServer.login(user, password, callback);
	}

	/** creates an account; g.f -1015 when it exists */
	public static void a(String user, String password) throws f {
		InMemoryChatServer.register(user, password);
	}

	/** loads all conversations of the logged-in user */
	public void n() {
		String user = currentUser;
		if (user != null) {
			conversations.putAll(InMemoryChatServer.conversations(user));
		}
	}

	/** updates the logged-in user's nick */
	public boolean h(String nick) {
		return InMemoryChatServer.setNick(currentUser, nick);
	}

	/** the loaded conversations by user or group id */
	public Hashtable<String, U> o() {
		return conversations;
	}

	/** deletes a conversation, with its messages when deleteMessages */
	public boolean a(String id, boolean isGroup, boolean deleteMessages) {
		U conversation = conversations.remove(id);
		if (deleteMessages && currentUser != null) {
			InMemoryChatServer.deleteConversation(currentUser, id);
		}
		return conversation != null;
	}

	/** saves a message in the logged-in user's conversations */
	public static void g(aq message) {
		String user = instance.currentUser;
		if (user != null) {
			InMemoryChatServer.keep(user, message);
		}
	}

	public String getCurrentUser() {
		return currentUser;
	}

	/** the robot accounts (user names starting with "robot") */
	public List<String> getRobotsFromServer() {
		return InMemoryChatServer.robots();
	}

	public EMConversation getConversation(String id, ConversationType2 type) {
		return InMemoryChatServer.conversation(currentUser, id, type);
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		for (U conversation : conversations.values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/** stores the message in its conversation at once, then sends it in the background */
	public void sendMessage(final aq message, final com.easemob.a_2 callback) {
		final String user = currentUser;
		message.status = ActionStatus.INPROGRESS;
		if (user != null) {
			InMemoryChatServer.keep(user, message);
		}
		InMemoryChatServer.post(new Runnable() {
			public void run() {
				int error = InMemoryChatServer.isOnline(user) ? InMemoryChatServer.deliver(message)
						: InMemoryChatServer.ERROR_DISCONNECTED;
				message.status = error == 0 ? ActionStatus.SUCCESS : ActionStatus.FAIL;
				if (error == 0) {
					callback.a();
				} else {
					callback.b(error, "message not sent");
				}
			}
		});
	}

	public void logout(final com.easemob.a_2 callback) {
		InMemoryChatServer.post(new Runnable() {
			public void run() {
				InMemoryChatServer.logout(currentUser);
				clear();
				callback.a();
			}
		});
	}

	/** when already connected, the listener is told at once */
	public void addConnectionListener(final d_2 listener) {
		connectionListeners.add(listener);
		if (InMemoryChatServer.isOnline(currentUser)) {
			InMemoryChatServer.post(new Runnable() {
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
		String user = currentUser;
		if (!InMemoryChatServer.isOnline(user)) {
			throw new f(InMemoryChatServer.ERROR_DISCONNECTED, "not connected to the chat server");
		}
		return user;
	}

	void loggedIn(String user) {
		clear();
		currentUser = user;
	}

	void clear() {
		currentUser = null;
		conversations.clear();
		T.a().clear();
		af.a().clear();
	}

	void fireConnected() {
		for (d_2 listener : connectionListeners) {
			listener.a();
		}
	}

	void fireDisconnected(final int error) {
		InMemoryChatServer.post(new Runnable() {
			public void run() {
				for (d_2 listener : connectionListeners) {
					listener.a(error);
				}
			}
		});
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
