/*
 * Stand-in for the Jingle library's session (obfuscated as com.h.a.g): one call session with a peer, kept by
 * its session manager (com.h.a.e) under its session id.
 */
package com.h.a;

import c.a.a.a.a.a.a.a.a.l;
import c.a.a.a.a.a.a.a.a.m;
import c.a.a.a.a.a.a.a.a.t;

public class g {
	protected final e manager;
	protected final String peer;
	protected String sid;

	public g(e manager, String peer) {
		this.manager = manager;
		this.peer = peer;
	}

	public String getSid() {
		return sid;
	}

	/** Sends a Jingle IQ with this action to the peer. */
	protected void send(l action, t reason) {
		m iq = new m(action, sid, reason);
		iq.g(peer);
		manager.connection.a(iq);
	}

	/** An IQ of this session arrived: a session-terminate ends it. */
	public void process(m iq) {
		if (iq.e() == l.SESSION_TERMINATE) {
			terminated(iq.getReason());
		}
	}

	/** The session is over: the manager forgets it. */
	protected void terminated(t reason) {
		manager.a.remove(sid);
	}
}
