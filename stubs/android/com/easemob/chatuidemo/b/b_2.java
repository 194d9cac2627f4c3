/*
 * Stand-in for the chat demo's database of the logged-in user (one per process): the contacts
 * and the invite messages, kept in memory.
 */
package com.easemob.chatuidemo.b;

import com.easemob.chatuidemo.c.a_2;
import com.easemob.chatuidemo.c.d_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class b_2 {
	private static final b_2 instance = new b_2();

	private final Map<String, d_2> contacts = new LinkedHashMap<String, d_2>();
	private final List<a_2> invites = new ArrayList<a_2>();

	public static b_2 a() {
		return instance;
	}

	/** replaces the saved contacts */
	public synchronized void a(List<d_2> users) {
		contacts.clear();
		for (d_2 user : users) {
			contacts.put(user.k(), user);
		}
	}

	public synchronized void a(d_2 user) {
		contacts.put(user.k(), user);
	}

	/** deletes a contact */
	public synchronized void a(String username) {
		contacts.remove(username);
	}

	/** the saved contacts by user name */
	public synchronized Map<String, d_2> c() {
		return new LinkedHashMap<String, d_2>(contacts);
	}

	public synchronized void a(a_2 invite) {
		invites.add(invite);
	}

	/** deletes the invite messages from a user */
	public synchronized void b(String from) {
		for (int i = invites.size() - 1; i >= 0; i--) {
			if (from.equals(invites.get(i).a())) {
				invites.remove(i);
			}
		}
	}

	/** the invite messages, oldest first */
	public synchronized List<a_2> e() {
		return new ArrayList<a_2>(invites);
	}

	/** forgets the user's data (logout) */
	public synchronized void d() {
		contacts.clear();
		invites.clear();
	}
}
