/*
 * An IQ of type f.c whose child is a jabber:iq:version query naming the client chatkit on android,
 * with the version given to the constructor.
 */
package com.easemob.chat.connection;

import org.b.a.d.d_2;
import org.b.a.d.f;

/**
 * Request for asking version information
 *
 */
public final class VersionRequest extends d_2 {
	
	private String version = "";
	
	public VersionRequest(String version) {
        this.version = version;
        // Set in the constructor, so every instance has this type.
        a(f.c);
    }
    
	@Override
	public final String a() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<query xmlns=\"jabber:iq:version").append("\">");
        buffer.append("<name>chatkit</name>");
        buffer.append("<version>" + version + "</version>");
        buffer.append("<os>android</os>");
        buffer.append("</query>");
        return buffer.toString();
    }
}
