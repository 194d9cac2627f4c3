/*
 * Stand-in for the Jingle library's JingleAction (obfuscated as c.a.a.a.a.a.a.a.a.l), with the vendor's
 * CALL_ACCEPT and CALLER_RELAY.
 */
package c.a.a.a.a.a.a.a.a;

public enum l {
	SESSION_INITIATE, SESSION_ACCEPT, SESSION_INFO, SESSION_TERMINATE, CONTENT_ADD, CONTENT_MODIFY, CONTENT_ACCEPT,
	CONTENT_REJECT, CONTENT_REMOVE, DESCRIPTION_INFO, SECURITY_INFO, CALL_ACCEPT, CALLER_RELAY
}
