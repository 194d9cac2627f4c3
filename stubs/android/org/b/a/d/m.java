/*
 * Stand-in for the XMPP library's PacketExtension (obfuscated as org.b.a.d.m).
 */
package org.b.a.d;

public interface m {
	/** getElementName */
	String d_();

	/** getNamespace */
	String e_();

	/** toXML */
	String a();
}
