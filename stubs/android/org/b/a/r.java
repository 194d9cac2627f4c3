/*
 * Stand-in for the XMPP library's PacketListener (obfuscated as org.b.a.r).
 */
package org.b.a;

public interface r {
	/** processPacket */
	void a_(org.b.a.d.l packet);
}
