/*
 * Stand-in for the XMPP library's PacketExtensionProvider (obfuscated as org.b.a.f.b_2).
 */
package org.b.a.f;

import org.b.a.d.m;
import org.xmlpull.v1.XmlPullParser;

public interface b_2 {
	/** parseExtension */
	m a(XmlPullParser parser);
}
