/*
 * Stand-in for the XMPP library's XMPPError: the error a packet carries (only its code is read).
 */
package org.b.a.d;

public class PacketError {
	private final int code;

	public PacketError(int code) {
		this.code = code;
	}

	/** getCode */
	public int a() {
		return code;
	}
}
