/*
 * Stops an IncomingCallSession on a separate thread; a null session makes the run do nothing.
 */
package com.easemob.chat;

final class SessionStopThread extends Thread {
	private IncomingCallSession session;

	SessionStopThread(CallStateHelper callDispatcher, IncomingCallSession session) {
		this.session = session;
	}

	public final void run() {
		if (session != null) {
			session.stop();
		}
	}
}
