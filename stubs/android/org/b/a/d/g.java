/*
 * Stand-in for the XMPP library's Message (obfuscated as org.b.a.d.g).
 */
package org.b.a.d;

public class g extends l {
	private String body;
	private String type = "chat";

	/** getBody */
	public String d() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/** "chat", "groupchat", "normal" or "error". */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String c_() {
		return "<message" + attributes() + " type=\"" + type + "\">" + (body == null ? "" : "<body>" + body + "</body>") + extensionsXml() + "</message>";
	}
}
