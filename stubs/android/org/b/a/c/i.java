/*
 * Stand-in for the XMPP library's PacketTypeFilter (obfuscated as org.b.a.c.i): accepts packets of one class.
 */
package org.b.a.c;

import org.b.a.d.l;

public class i {
	private final Class<?> packetClass;

	public i(Class<?> packetClass) {
		this.packetClass = packetClass;
	}

	/** accept */
	public boolean a(l packet) {
		return packetClass.isInstance(packet);
	}
}
