package com.easemob.chat;

final class RosterDrainer implements Runnable {
	private ChatClient chatManager;
	
	RosterDrainer(ChatClient chatManager) {
		this.chatManager = chatManager;
	}
	
	@Override
	public final void run() {
		// iterates the items without acting on them
		for (Object item : chatManager.pendingItems) {
		}
	}
}
