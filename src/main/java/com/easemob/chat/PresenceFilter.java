/*
 * Packet filter accepting only n packets whose b() is subscribe, subscribed, unsubscribe or
 * unsubscribed; other packets and values are rejected.
 */
package com.easemob.chat;

import org.b.a.c.i;
import org.b.a.d.l;
import org.b.a.d.n;
import org.b.a.d.p;

/**
 *  过滤Presence包的Filter类
 */
final class PresenceFilter extends i {

	/**
	 * Only packetClass reaches the superclass; chatManager is ignored.
	 */
	PresenceFilter(ChatClient chatManager, Class<?> packetClass) {
		super(packetClass);
	}

	@Override
	public final boolean a(l packet) {
		if (!(packet instanceof n)) {
			return false;
		}
		n presence = (n) packet;
		if (!presence.b().equals(p.subscribed)
				&& !presence.b().equals(p.subscribe)
				&& !presence.b().equals(p.unsubscribed)
				&& !presence.b().equals(p.unsubscribe)) {
			return false;
		}
		return true;
	}
}
