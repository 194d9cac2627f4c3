/*
 * Stand-in for the XMPP library's IQ (obfuscated as org.b.a.d.d_2). A plain instance is an empty IQ (a result).
 */
package org.b.a.d;

public class d_2 extends l {
	private f type = f.a;

	/** setType */
	public void a(f type) {
		this.type = type;
	}

	/** getType */
	public f h() {
		return type;
	}

	/** getChildElementXML */
	public String a() {
		return "";
	}

	@Override
	public String c_() {
		return "<iq" + attributes() + " type=\"" + type + "\">" + a() + extensionsXml() + "</iq>";
	}
}
