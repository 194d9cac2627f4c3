/*
 * Stand-in for the XMPP library's XMPPException (the vendor's Smack fork, obfuscated as org.b.a.T).
 */
package org.b.a;

public class T extends Exception {
	public T(String message) {
		super(message);
	}
}
