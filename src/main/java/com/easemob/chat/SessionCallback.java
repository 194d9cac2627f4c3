/*
 * Finishes a reconnect for the call helper. On success it sends the helper's pending packet over
 * the current connection, clears the helper's connect callback and calls onConnectionRestored.
 */
package com.easemob.chat;

import com.easemob.ConnectCallback;
import com.easemob.exceptions.ChatException;
import com.easemob.log.EMLog;

final class SessionCallback implements ConnectCallback {
	SessionCallback(CallStateHelper callMgr) {
		this.callManager = callMgr;
	}

	private CallStateHelper callManager;

	@Override
	public void onSuccess() {
		try {
			org.b.a.S conn = ConnectionHolder.getInstance().getXmppConnection();
			if (conn != null && callManager.pendingPacket != null) {
				// Nothing is sent when there is no connection or no pending packet, but the
				// callback is still cleared.
				conn.a((org.b.a.d.l) callManager.pendingPacket);
			}
			callManager.setConnectCallback(null);
			callManager.onConnectionRestored();
		} catch (ChatException ex) {
			ex.printStackTrace();
			EMLog.e(CallStateHelper.LOG_TAG, ex.getMessage());
		}
	}

	@Override
	public void onError(int errorCode) {
		CallSession callSession = callManager.callSession;
	}
}
