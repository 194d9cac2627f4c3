/*
 * Runnable that calls onSuccess on the stored connect callback; the ChatClient argument is never
 * stored.
 */
package com.easemob.chat;

import com.easemob.ConnectCallback;

final class CallbackNotifier implements Runnable {
	private ConnectCallback listener;
	
	CallbackNotifier(ChatClient chatManager, ConnectCallback listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		listener.onSuccess();
	}
}
