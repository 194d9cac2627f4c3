/*
 * Stand-in for the XMPP library's Chat (obfuscated as org.b.a.c_2): a one-to-one chat with a participant over
 * one connection.
 */
package org.b.a;

import org.b.a.d.g;

public class c_2 {
	private final S connection;
	private final String participant;

	c_2(S connection, String participant) {
		this.connection = connection;
		this.participant = participant;
	}

	/** getParticipant */
	public String a() {
		return participant;
	}

	/** Sends a chat message with this body to the participant. */
	public void send(String body) {
		g message = new g();
		message.g(participant);
		message.setBody(body);
		connection.a(message);
	}
}
