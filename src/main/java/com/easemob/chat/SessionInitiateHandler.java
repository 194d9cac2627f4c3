/*
 * Listens for session-initiate and caller-relay stanzas and turns each destination into a new
 * IncomingCallSession wired to the helper's state listener.
 */
package com.easemob.chat;

final class SessionInitiateHandler extends CallStanzaListener {
	private CallStateHelper callManager;

	SessionInitiateHandler(CallStateHelper callMgr, org.b.a.S conn) {
		super(conn);
		this.callManager = callMgr;
	}

	@Override
	protected boolean canHandle(c.a.a.a.a.a.a.a.a.m stanza) {
		c.a.a.a.a.a.a.a.a.l metadataName = stanza.e();
		return (metadataName == c.a.a.a.a.a.a.a.a.l.SESSION_INITIATE || metadataName == c.a.a.a.a.a.a.a.a.l.CALLER_RELAY);
	}

	@Override
	public com.h.a.g createSession(String to) {
		// The state listener is read from the helper at the moment each session is built.
		return (IncomingCallSession) (new IncomingCallSession(this, to, connection)).setStateListener(callManager.stateListener);
	}

}
