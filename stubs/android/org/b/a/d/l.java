/*
 * Stand-in for the XMPP library's Packet (obfuscated as org.b.a.d.l): id, addresses, extensions, error.
 * Members the SDK files call keep their obfuscated names; the others are named plainly.
 */
package org.b.a.d;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public abstract class l {
	private static final AtomicLong ids = new AtomicLong();
	private String packetId = "pkt" + ids.incrementAndGet();
	private String to;
	private String from;
	private PacketError error;
	private final List<m> extensions = new CopyOnWriteArrayList<m>();

	/** getPacketID */
	public String j() {
		return packetId;
	}

	/** setPacketID */
	public void f(String id) {
		packetId = id;
	}

	/** getFrom */
	public String l() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	/** setTo */
	public void g(String to) {
		this.to = to;
	}

	/** getExtension(elementName, namespace) */
	public m c(String elementName, String namespace) {
		for (m extension : extensions) {
			if (elementName.equals(extension.d_()) && namespace.equals(extension.e_())) {
				return extension;
			}
		}
		return null;
	}

	public void addExtension(m extension) {
		extensions.add(extension);
	}

	/** getError */
	public PacketError m() {
		return error;
	}

	public void setError(PacketError error) {
		this.error = error;
	}

	/** toXML */
	public abstract String c_();

	/** The id, to and from attributes of the packet's element. */
	protected String attributes() {
		return " id=\"" + packetId + "\"" + (to == null ? "" : " to=\"" + to + "\"") + (from == null ? "" : " from=\"" + from + "\"");
	}

	protected String extensionsXml() {
		StringBuilder xml = new StringBuilder();
		for (m extension : extensions) {
			xml.append(extension.a());
		}
		if (error != null) {
			xml.append("<error code=\"").append(error.a()).append("\"/>");
		}
		return xml.toString();
	}
}
