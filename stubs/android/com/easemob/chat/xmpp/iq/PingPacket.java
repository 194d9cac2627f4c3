/*
 * Stand-in for the chat SDK's XMPP ping IQ (urn:xmpp:ping).
 */
package com.easemob.chat.xmpp.iq;

import org.b.a.d.d_2;

public class PingPacket extends d_2 {
	@Override
	public String a() {
		return "<ping xmlns=\"urn:xmpp:ping\"/>";
	}
}
