/*
 * Background thread that logs out the ChatClient, calling the optional callback's onLogout before
 * and onComplete after.
 */
package com.easemob.chat;

import com.easemob.LogoutCallback;

/**
 * 注销当前用户的异步线程类
 */
final class LogoutThread extends Thread {
	
	private ChatClient chatManager;
	private LogoutCallback callback;
	
	LogoutThread(ChatClient chatManager, LogoutCallback callback) {
		super();
		this.chatManager = chatManager;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		// A null callback skips both notifications; logout still runs.
		if (callback != null) {
			callback.onLogout(0, null);
		}
		
		chatManager.logout();
		
		if (callback != null) {
			callback.onComplete();
		}
	}
}
