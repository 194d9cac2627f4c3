/*
 * Listens on a connection for stanzas whose kind is call-accept or session-accept. For each
 * destination it builds a LoadPageCallback session that carries the call id, call options and
 * session id captured at construction, plus the helper's current state listener.
 */
package com.easemob.chat;

final class CallAcceptHandler extends CallStanzaListener {
	private String callId;
	private VideoCallManager callOptions;
	private String sessionId;
	private CallStateHelper callManager;

	CallAcceptHandler(CallStateHelper callMgr, org.b.a.S conn, String callId,
			VideoCallManager callOptions, String sessionId) {
		super(conn);
		this.callManager = callMgr;
		this.callId = callId;
		this.callOptions = callOptions;
		this.sessionId = sessionId;
	}

	@Override
	protected boolean shouldHandle(c.a.a.a.a.a.a.a.a.m stanza) {
		c.a.a.a.a.a.a.a.a.l metadataName = stanza.e();
		return (metadataName == c.a.a.a.a.a.a.a.a.l.CALL_ACCEPT || metadataName == c.a.a.a.a.a.a.a.a.l.SESSION_ACCEPT);
	}

	@Override
	public com.h.a.g createSession(String dest) {
		// Each call builds a new session, so all sessions from one handler share the same call id,
		// options and session id.
		return new LoadPageCallback(this, dest, connection).setCallId(callId).setCallOptions(callOptions)
				.setSessionId(sessionId).setStateListener(callManager.stateListener);
	}

}
