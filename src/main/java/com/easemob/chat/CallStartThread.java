/*
 * Runs makeCall on the helper for one party and media type on its own thread, so the thread that
 * calls start() is not blocked.
 */
package com.easemob.chat;

final class CallStartThread extends Thread {
	private CallStateHelper callManager;
	private String to;
	private MediaType mediaType;

	CallStartThread(CallStateHelper callMgr, String anotherPartyID,
			MediaType type) {
		super();
		this.callManager = callMgr;
		this.to = anotherPartyID;
		this.mediaType = type;
	}

	public final void run() {
		callManager.makeCall(to, mediaType);
	}
}
