/*
 * Stand-in for the XMPP library's MUCUser.Invite (obfuscated as org.b.b.c.y).
 */
package org.b.b.c;

public class y extends x {
	public y(String from, String to, String reason, String name) {
		super(from, to, reason, name);
	}
}
