package com.easemob.chat;

import java.util.TimerTask;

/**
 * If the call is neither accepted nor disconnected when this task runs, the
 * call times out.
 */
final class CallStateCheckTask extends TimerTask {
	private CallStateHelper callManager;

	CallStateCheckTask(CallStateHelper callMgr) {
		super();
		this.callManager = callMgr;
	}

	public final void run() {
		// Without a session there is nothing to time out.
		if (callManager.callSession != null) {
			CallState state = callManager.callSession.getState();
			// Only accepted or disconnected calls are left alone. Any other state times out.
			if (state != CallState.ACCEPTED &&
					state != CallState.DISCONNNECTED) {
				callManager.callSession.timeout();
			}
		}
	}
}
