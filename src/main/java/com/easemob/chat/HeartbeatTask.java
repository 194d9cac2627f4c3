/*
 * Runs one heartbeat round for a ConnectionHolder. It logs the network and server state, sends the
 * holder's heartbeat packet over the live connection, notifies MD, and then asks the holder to
 * schedule the next round. The chain of rounds ends only when a run returns early.
 */
package com.easemob.chat;

import com.easemob.chat.connection.ChatConnection;
import com.easemob.log.EMLog;
import com.easemob.media.MD;
import com.easemob.utils.DensityUtils;

final class HeartbeatTask implements Runnable {
	private ConnectionHolder sessionManager;

	HeartbeatTask(ConnectionHolder sessionManager) {
		this.sessionManager = sessionManager;
	}

	public final void run() {
		boolean hasNetwork = DensityUtils.hasNetwork(sessionManager.context);
		boolean hasDataConnectivity = DensityUtils.hasDataConnection(sessionManager.context);
		ChatClient.checkConnection();
		EMLog.d("Session",
				"has network connection:" + hasNetwork + " has data conn:" + hasDataConnectivity + "isConnected to easemob server:"
						+ ChatClient.isConnected());

		// All three checks are needed, because the connection may be null, disconnected, or lack
		// an underlying connection object.
		if (sessionManager.connection != null && sessionManager.connection.isConnected() && sessionManager.connection.getConnection() != null) {
			try {
				EMLog.d("Session", "send heartbeat");
				// A send failure is only logged, and the round goes on to schedule the next
				// heartbeat.
				sessionManager.connection.getConnection().a(ConnectionHolder.heartbeatPacket);
			} catch (Exception ex) {
				EMLog.w("Session", ex.toString());
			}
		} else {
			EMLog.d("Session", "....no connection to server");
			try {
				// without a data connection the next heartbeat is not scheduled
				if (!DensityUtils.hasDataConnection(sessionManager.context)) {
					// This return also skips MD.onHeartbeat for this round.
					return;
				}
				EMLog.d("Session", "... try to reconnect");
				ChatConnection conn = sessionManager.connection;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		MD.onHeartbeat();

		sessionManager.scheduleNextHeartbeat();
	}
}
