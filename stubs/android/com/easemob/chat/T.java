/*
 * Stand-in for the chat SDK's contact manager (one per process), the client of
 * InMemoryChatServer: contacts and blacklist from the server, the local blacklist, invitations
 * and their answers, and the contact listener.
 */
package com.easemob.chat;

import com.easemob.g.f;
import com.easemob.j;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class T {
	private static final T instance = new T();

	volatile S listener;
	private final List<String> blacklist = new CopyOnWriteArrayList<String>();

	public static T a() {
		return instance;
	}

	/** the contacts' user names, from the server */
	public List<String> c() throws f {
		return InMemoryChatServer.contacts(m.b().connectedUser());
	}

	/** the blacklist, from the server */
	public List<String> e() throws f {
		return InMemoryChatServer.blacklist(m.b().connectedUser());
	}

	/** saves the blacklist locally */
	public void a(List<String> usernames) {
		blacklist.clear();
		blacklist.addAll(usernames);
	}

	/** the local blacklist (the list itself, which the moves to the blacklist keep up to date) */
	public List<String> d() {
		return blacklist;
	}

	/** invites a user to be a contact */
	public void addContact(String username, String reason) throws f {
		InMemoryChatServer.addContact(m.b().connectedUser(), username, reason);
	}

	/** deletes a contact */
	public void a(String username) throws f {
		InMemoryChatServer.deleteContact(m.b().connectedUser(), username);
	}

	/** moves a user to the blacklist; his messages are no longer delivered */
	public void a(String username, boolean both) throws f {
		InMemoryChatServer.block(m.b().connectedUser(), username);
		if (!blacklist.contains(username)) {
			blacklist.add(username);
		}
	}

	public void acceptInvitation(String username) throws f {
		InMemoryChatServer.acceptInvitation(m.b().connectedUser(), username);
	}

	public void refuseInvitation(String username) throws f {
		InMemoryChatServer.refuseInvitation(m.b().connectedUser(), username);
	}

	public void setContactListener(S listener) {
		this.listener = listener;
	}

	/** c() in the background: the list of user names, or the error code, to the callback */
	public void asyncFetchContactsFromServer(final j callback) {
		InMemoryChatServer.post(new Runnable() {
			public void run() {
				try {
					callback.a(c());
				} catch (f e) {
					callback.a(e.a());
				}
			}
		});
	}

	/** e() in the background: the list of user names, or the error code, to the callback */
	public void asyncFetchBlackListFromServer(final j callback) {
		InMemoryChatServer.post(new Runnable() {
			public void run() {
				try {
					callback.a(e());
				} catch (f e) {
					callback.a(e.a());
				}
			}
		});
	}

	void clear() {
		blacklist.clear();
	}
}
