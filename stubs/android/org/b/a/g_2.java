/*
 * Stand-in for the XMPP library's ChatManagerListener (obfuscated as org.b.a.g_2; the fork's one-argument
 * chatCreated).
 */
package org.b.a;

public interface g_2 {
	/** chatCreated */
	void a(c_2 chat);
}
