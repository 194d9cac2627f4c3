/*
 * Ends the current call on whichever thread runs this task. It first waits for the helper's call
 * thread to finish and then ends the active call session. When there is no session, it reports
 * DISCONNNECTED with ERROR_NONE through the state listener, so listeners still see the call end.
 */
package com.easemob.chat;

import com.easemob.log.EMLog;

final class EndCallTask implements Runnable {

	EndCallTask(CallStateHelper callMgr) {
		this.callManager = callMgr;
	}

	private CallStateHelper callManager;
	@Override
	public void run() {
		//等待呼叫线程结束后再结束通话
		if(callManager.callThread!=null && callManager.callThread.isAlive()){
			EMLog.d(CallStateHelper.LOG_TAG, "endcall and wait for call thread end");
			long startTime = System.currentTimeMillis();
			try {
				// join() has no timeout; if it is interrupted, the wait stops and the call is
				// ended anyway.
				callManager.callThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			long endTime = System.currentTimeMillis();
			EMLog.d(CallStateHelper.LOG_TAG, "wait for call thread cost time : "  + (endTime-startTime));
		}
		
		if (callManager.callSession == null) {
			EMLog.e(CallStateHelper.LOG_TAG, "no active call!");
			callManager.stateListener.onCallStateChanged(CallState.DISCONNNECTED,
					CallError.ERROR_NONE);
		} else if (callManager.callSession != null) {
			EMLog.d(CallStateHelper.LOG_TAG, "end an active call with call direction = " +
					callManager.callSession.getDirection());
			if (callManager.callSession != null) {
				callManager.callSession.endCall();
			}
		}
	}
}
