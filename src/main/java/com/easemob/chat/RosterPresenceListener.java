/*
 * Routes incoming n packets to the ChatClient, processing them at once when the app is ready and
 * otherwise queuing them in pendingPresences.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;
import org.b.a.d.l;
import org.b.a.d.n;
import org.b.a.r;

/**
 * 联系人的出席信息监听器类
 */
final class RosterPresenceListener implements r {
	
	private ChatClient chatManager;

	private RosterPresenceListener(ChatClient chatManager) {
		this.chatManager = chatManager;
	}

	RosterPresenceListener(ChatClient chatManager, byte unused) {
		this(chatManager);
	}

	@Override
	public final void a_(l packet) {
		// Packets of any other type are dropped without logging.
		if (packet instanceof n) {
			n presence = (n) packet;
			if (ConnectionState.getInstance().appReady) {
				chatManager.processRosterStanza(presence);
			} else {
				EMLog.log("EMChatManager", "received roster presence, but app is not ready");
				chatManager.pendingPresences.add(presence);
			}
		}
	}
}
