/*
 * Stand-in for the Jingle library's session manager (obfuscated as com.h.a.e): a packet listener for Jingle
 * IQs that hands each to its session by session id, and creates a session for an IQ it can handle.
 */
package com.h.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import c.a.a.a.a.a.a.a.a.m;

public class e implements org.b.a.r {
	/** Sessions by session id. */
	public final Map<String, g> a = new ConcurrentHashMap<String, g>();
	protected final org.b.a.S connection;

	public e(org.b.a.S connection) {
		this.connection = connection;
	}

	@Override
	public void a_(org.b.a.d.l packet) {
		m iq = (m) packet;
		g session = a.get(iq.b());
		if (session == null && canHandle(iq)) {
			session = createSession(iq.l());
			session.sid = iq.b();
			a.put(iq.b(), session);
		}
		if (session != null) {
			session.process(iq);
		}
	}

	protected boolean canHandle(m iq) {
		return false;
	}

	public g createSession(String peer) {
		return new g(this, peer);
	}
}
