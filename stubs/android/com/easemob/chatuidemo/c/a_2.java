/*
 * Stand-in for the chat demo's invite message: from, time, reason, group id and name (for a
 * group application), status.
 */
package com.easemob.chatuidemo.c;

public class a_2 {
	private String from;
	private long time;
	private String reason;
	private String groupId;
	private String groupName;
	private b_2 status;

	public void a(String from) {
		this.from = from;
	}

	public void a(long time) {
		this.time = time;
	}

	public void b(String reason) {
		this.reason = reason;
	}

	public void c(String groupId) {
		this.groupId = groupId;
	}

	public void d(String groupName) {
		this.groupName = groupName;
	}

	public void a(b_2 status) {
		this.status = status;
	}

	public String a() {
		return from;
	}

	public String c() {
		return reason;
	}

	public String d() {
		return groupName;
	}

	public b_2 e() {
		return status;
	}

	public String f() {
		return groupId;
	}
}
