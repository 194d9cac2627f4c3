/*
 * Stand-in for the XMPP library's IQ.Type (obfuscated as org.b.a.d.f): a = get, b = set, c = result, d = error.
 */
package org.b.a.d;

public enum f {
	a("get"), b("set"), c("result"), d("error");

	private final String text;

	f(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
