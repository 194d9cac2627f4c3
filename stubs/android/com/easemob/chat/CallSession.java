/*
 * Stand-in for the chat SDK's call session over the Jingle stand-in: its state, reported to its state
 * listener, and the session-terminate that ends it.
 */
package com.easemob.chat;

import c.a.a.a.a.a.a.a.a.l;
import c.a.a.a.a.a.a.a.a.m;
import c.a.a.a.a.a.a.a.a.t;

class CallSession extends com.h.a.g {
	private final boolean outgoing;
	private volatile CallState state = CallState.IDLE;
	private volatile CallStateChangeListener stateListener;

	CallSession(com.h.a.e manager, String peer, boolean outgoing) {
		super(manager, peer);
		this.outgoing = outgoing;
	}

	CallSession setStateListener(CallStateChangeListener listener) {
		stateListener = listener;
		return this;
	}

	void setState(CallState state, CallError error) {
		this.state = state;
		if (stateListener != null) {
			stateListener.onCallStateChanged(state, error);
		}
	}

	CallState getState() {
		return state;
	}

	String getDirection() {
		return outgoing ? "outgoing" : "incoming";
	}

	/** Ends the session: the peer hears a session-terminate unless the call is already over. */
	void endSession(t reason) {
		if (state != CallState.DISCONNNECTED) {
			send(l.SESSION_TERMINATE, reason);
		}
		terminated(reason);
	}

	void endCall() {
		endSession(new t("success"));
		setState(CallState.DISCONNNECTED, CallError.ERROR_NONE);
	}

	void timeout() {
		endSession(new t("timeout"));
		setState(CallState.DISCONNNECTED, CallError.ERROR_NORESPONSE);
	}

	void onCallAccept(m iq) {
		setState(CallState.ACCEPTED, CallError.ERROR_NONE);
	}

	/** The relay of the caller is known: the callee's phone rings. */
	void onCallerRelay(m iq) {
		setState(CallState.RINGING, CallError.ERROR_NONE);
	}

	@Override
	public void process(m iq) {
		super.process(iq);
		if (iq.e() == l.SESSION_TERMINATE) {
			setState(CallState.DISCONNNECTED, CallError.ERROR_NONE);
		}
	}
}
