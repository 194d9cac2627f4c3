/*
 * Stand-in for the XMPP library's Presence (obfuscated as org.b.a.d.n).
 */
package org.b.a.d;

public class n extends l {
	private final p type;

	public n(p type) {
		this.type = type;
	}

	/** getType */
	public p b() {
		return type;
	}

	@Override
	public String c_() {
		return "<presence" + attributes() + (type == p.available ? "" : " type=\"" + type + "\"") + ">" + extensionsXml() + "</presence>";
	}
}
