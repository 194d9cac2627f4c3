/*
 * Stand-in for the XMPP library's ConnectionListener (obfuscated as org.b.a.n).
 */
package org.b.a;

public interface n {
	/** connectionClosed */
	void a();

	/** connectionClosedOnError */
	void a(Exception e);

	/** reconnectingIn(seconds) */
	void a(int seconds);

	/** reconnectionSuccessful */
	void b();
}
