/*
 * Starts an IncomingCallSession on a separate thread; a null session makes the run do nothing.
 */
package com.easemob.chat;

final class SessionStartThread extends Thread {
	private IncomingCallSession session;

	SessionStartThread(CallStateHelper callDispatcher, IncomingCallSession session) {
		this.session = session;
	}

	public final void run() {
		if (session != null) {
			session.start();
		}
	}
}
