/*
 * Stand-in for the XMPP library's DefaultPacketExtension (obfuscated as org.b.a.d.c_2): an element with
 * name / value children.
 */
package org.b.a.d;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps name/value children in insertion order; a() writes each as an unescaped child element
 * inside one element carrying the namespace.
 */
public class c_2 implements m {
	private final String elementName;
	private final String namespace;
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public c_2(String elementName, String namespace) {
		this.elementName = elementName;
		this.namespace = namespace;
	}

	@Override
	public String d_() {
		return elementName;
	}

	@Override
	public String e_() {
		return namespace;
	}

	/** getValue */
	public synchronized String j(String name) {
		return values.get(name);
	}

	public synchronized void setValue(String name, String value) {
		values.put(name, value);
	}

	@Override
	public synchronized String a() {
		StringBuilder xml = new StringBuilder("<" + elementName + " xmlns=\"" + namespace + "\">");
		for (Map.Entry<String, String> entry : values.entrySet()) {
			xml.append("<").append(entry.getKey()).append(">").append(entry.getValue()).append("</").append(entry.getKey()).append(">");
		}
		return xml.append("</").append(elementName).append(">").toString();
	}
}
