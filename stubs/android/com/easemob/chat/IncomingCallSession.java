/*
 * Stand-in for the chat SDK's incoming call session: it rings on a session-initiate; answering sends a
 * call-accept, declining a session-terminate.
 */
package com.easemob.chat;

import c.a.a.a.a.a.a.a.a.l;
import c.a.a.a.a.a.a.a.a.m;
import c.a.a.a.a.a.a.a.a.t;

final class IncomingCallSession extends CallSession {
	IncomingCallSession(com.h.a.e manager, String peer, org.b.a.S connection) {
		super(manager, peer, false);
	}

	@Override
	public void process(m iq) {
		if (iq.e() == l.SESSION_INITIATE || iq.e() == l.CALLER_RELAY) {
			setState(CallState.RINGING, CallError.ERROR_NONE);
			return;
		}
		super.process(iq);
	}

	void start() {
		send(l.CALL_ACCEPT, null);
		setState(CallState.ACCEPTED, CallError.ERROR_NONE);
	}

	void stop() {
		endSession(new t("decline"));
		setState(CallState.DISCONNNECTED, CallError.ERROR_NONE);
	}
}
