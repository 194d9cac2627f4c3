/*
 * A packet whose serialized form is a single space character.
 */
package com.easemob.chat.connection;

import org.b.a.d.l;

/**
 * ping packet
 *
 */
public final class WhitespacePacket extends l {
	@Override
	public final String c_() {
        return " ";
    }
}
