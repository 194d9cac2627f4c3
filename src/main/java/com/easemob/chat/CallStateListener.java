/*
 * Reacts to call state changes before passing each one on to the helper's user listener. ACCEPTED
 * cancels the helper's call timer, and DISCONNNECTED also clears the media session.
 */
package com.easemob.chat;

import com.easemob.log.EMLog;

final class CallStateListener implements CallStateChangeListener {

	private CallStateListener(CallStateHelper callMgr) {
		this.callManager = callMgr;
	}

	CallStateListener(CallStateHelper callMgr, byte b) {
		this(callMgr);
	}

	private CallStateHelper callManager;

	@Override
	public void onCallStateChanged(CallState callState, CallError callError) {
		EMLog.d(CallStateHelper.LOG_TAG, "onCallStateChanged with callState = " +
				callState + " callError = " + callError);
		
		// Once the call is accepted, the call timer is no longer needed, so it is stopped here.
		if (callState == CallState.ACCEPTED) {
			callManager.callTimer.cancel();
		}
		if (callState == CallState.DISCONNNECTED) {
			// release the media session on disconnect
			callManager.setMediaSession(null);
			callManager.callTimer.cancel();
		}

		// The user listener is optional; when it is null, the change is only logged and handled
		// internally.
		if (callManager.userListener != null) {
			callManager.userListener.onCallStateChanged(callState,
					callError);
		}
	}
}
