/*
 * Stand-in for the chat demo's contact row: user name, nick, header letter of its list section,
 * unread count.
 */
package com.easemob.chatuidemo.c;

public class d_2 {
	private String username;
	private String nick;
	private String header;
	private int unreadMsgCount;

	public void g(String username) {
		this.username = username;
	}

	public void h(String nick) {
		this.nick = nick;
	}

	public void a(String header) {
		this.header = header;
	}

	public String a() {
		return header;
	}

	public String k() {
		return username;
	}

	public String l() {
		return nick;
	}

	public void a(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public int b() {
		return unreadMsgCount;
	}
}
