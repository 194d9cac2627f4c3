/*
 * Stand-in for the XMPP library's MUCUser.Decline (obfuscated as org.b.b.c.z).
 */
package org.b.b.c;

public class z extends x {
	public z(String from, String to, String reason, String name) {
		super(from, to, reason, name);
	}
}
