/*
 * Stand-in for the vendor fork's MUCUser.Apply (obfuscated as org.b.b.c.x): a group application, from a
 * user to a group. Invite (y) and Decline (z) carry the same four fields.
 */
package org.b.b.c;

public class x {
	private final String from;
	private final String to;
	private final String reason;
	private final String name;

	public x(String from, String to, String reason, String name) {
		this.from = from;
		this.to = to;
		this.reason = reason;
		this.name = name;
	}

	/** getFrom */
	public String a() {
		return from;
	}

	/** getReason */
	public String b() {
		return reason;
	}

	/** getTo */
	public String c() {
		return to;
	}

	/** the group's name */
	public String d() {
		return name;
	}

	String xml(String element) {
		return "<" + element + (from == null ? "" : " from=\"" + from + "\"") + (to == null ? "" : " to=\"" + to + "\"") + ">"
				+ (reason == null ? "" : "<reason>" + reason + "</reason>") + "</" + element + ">";
	}
}
