/*
 * Stand-in for the XMPP library's MUCUser extension (obfuscated as org.b.b.c.w; the vendor fork adds the
 * apply element): the muc#user "x" of room presences and invitations.
 */
package org.b.b.c;

import org.b.a.d.m;

public class w implements m {
	public static final String NAMESPACE = "http://jabber.org/protocol/muc#user";
	public String affiliation;
	public String role;
	public String statusCode;
	public boolean destroy;
	public y invite;
	public x apply;
	public z decline;

	@Override
	public String d_() {
		return "x";
	}

	@Override
	public String e_() {
		return NAMESPACE;
	}

	/** getInvite */
	public y e() {
		return invite;
	}

	/** getApply */
	public x j() {
		return apply;
	}

	/** getDecline */
	public z f() {
		return decline;
	}

	/** getStatus */
	public Status i() {
		return statusCode == null ? null : new Status(statusCode);
	}

	/** toXML */
	@Override
	public String a() {
		StringBuilder xml = new StringBuilder("<x xmlns=\"" + NAMESPACE + "\">");
		// Only affiliation and role reach the item here; the library's MUCUser item can also carry
		// jid, nick, actor and reason.
		if (affiliation != null || role != null) {
			xml.append("<item").append(affiliation == null ? "" : " affiliation=\"" + affiliation + "\"")
					.append(role == null ? "" : " role=\"" + role + "\"").append("/>");
		}
		if (statusCode != null) {
			xml.append("<status code=\"").append(statusCode).append("\"/>");
		}
		if (destroy) {
			xml.append("<destroy/>");
		}
		if (invite != null) {
			xml.append(invite.xml("invite"));
		}
		if (apply != null) {
			xml.append(apply.xml("apply"));
		}
		if (decline != null) {
			xml.append(decline.xml("decline"));
		}
		return xml.append("</x>").toString();
	}

	/** MUCUser.Status */
	public static class Status {
		private final String code;

		Status(String code) {
			this.code = code;
		}

		/** getCode */
		public String a() {
			return code;
		}
	}
}
