/*
 * Stand-in for the XMPP library's Presence.Type (obfuscated as org.b.a.d.p).
 */
package org.b.a.d;

public enum p {
	available, unavailable, subscribe, subscribed, unsubscribe, unsubscribed, error
}
