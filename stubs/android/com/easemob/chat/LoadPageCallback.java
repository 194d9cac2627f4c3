/*
 * Stand-in for the chat SDK's outgoing call session, under the name its caller (CallAcceptHandler) uses: it
 * rings the peer with a session-initiate and, once accepted, starts the call's media.
 */
package com.easemob.chat;

import c.a.a.a.a.a.a.a.a.l;
import c.a.a.a.a.a.a.a.a.m;

final class LoadPageCallback extends CallSession {
	private String callId;
	private VideoCallManager callOptions;

	LoadPageCallback(com.h.a.e manager, String peer, org.b.a.S connection) {
		super(manager, peer, true);
	}

	LoadPageCallback setCallId(String callId) {
		this.callId = callId;
		return this;
	}

	LoadPageCallback setCallOptions(VideoCallManager callOptions) {
		this.callOptions = callOptions;
		return this;
	}

	LoadPageCallback setSessionId(String sessionId) {
		this.sid = sessionId;
		return this;
	}

	void start() {
		setState(CallState.CONNECTING, CallError.ERROR_NONE);
		send(l.SESSION_INITIATE, null);
	}

	@Override
	void onCallAccept(m iq) {
		super.onCallAccept(iq);
		if (callOptions != null) {
			callOptions.start(new VideoCallParams(callId, ChatIdUtils.getInstance().getCurrentUser(), ChatIdUtils.toUserName(peer), sid));
		}
	}
}
