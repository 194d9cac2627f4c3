/*
 * Runnable passing a fixed error code to the stored callback's onError; ChatClient is ignored.
 */
package com.easemob.chat;

import com.easemob.ConnectCallback;

final class ErrorNotifier implements Runnable {
	private ConnectCallback listener;
	
	ErrorNotifier(ChatClient chatManager, ConnectCallback listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		listener.onError(-1001);
	}
}
