/*
 * Calls logout on the ConnectionHolder on its own thread, so the thread that calls start() is not
 * blocked.
 */
package com.easemob.chat;

import com.easemob.log.EMLog;

final class SessionLogoutThread extends Thread {
	private ConnectionHolder sessionManager;

	SessionLogoutThread(ConnectionHolder session) {
		super();
		this.sessionManager = session;
	}

	public final void run() {
		EMLog.d("Session", "Session logout");
		sessionManager.logout();
	}
}
