/*
 * Stand-in for the XMPP library's InvitationListener (obfuscated as org.b.b.b.d_2; the vendor fork's
 * four-argument invitationReceived).
 */
package org.b.b.b;

import org.b.a.d.g;

public interface d_2 {
	/** invitationReceived(room, inviter, reason, message) */
	void a(String room, String inviter, String reason, g message);
}
