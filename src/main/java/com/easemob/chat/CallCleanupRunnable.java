/*
 * Resets the shared call state, then finishes the call that the manager holds as its current call.
 */
package com.easemob.chat;

final class CallCleanupRunnable implements Runnable{

	private VideoCallManager realVideoCallManager;
	

	CallCleanupRunnable(VideoCallManager realVideoCallManager) {
		this.realVideoCallManager = realVideoCallManager;
	}


	@Override
	public final void run() {
		CallStateHelper.reset();
		// currentCall is read when run executes, not when the task is built.
		CallStateHelper.finishCall(realVideoCallManager.currentCall.callId);
	}
	
}
