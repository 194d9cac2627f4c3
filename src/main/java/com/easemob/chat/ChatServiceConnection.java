/*
 * Binding callbacks for the chat background service: on connect it hands control to the returned
 * binder, on disconnect it only logs.
 */
package com.easemob.chat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.easemob.util.EMLog;

/**
 * 连接Service的connection类，绑定消息后台Service，回调方法
 * onServiceConnected(ComponentName name, IBinder service)和
 * onServiceDisconnected(ComponentName name)回调在该connection监听的service被建立或者被断开的时候被调用；
 */
final class ChatServiceConnection implements ServiceConnection {

	/**
	 * The ChatClient argument is ignored; nothing is stored.
	 */
	private ChatServiceConnection(ChatClient chatManager) {
	}

	ChatServiceConnection(ChatClient chatManager, byte unused) {
		this(chatManager);
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// The binder must be a ServiceBinder, otherwise the cast throws ClassCastException.
		ServiceBinder _service = (ServiceBinder) service;
		_service.onServiceBound();
		EMLog.log("EMChatManager", "service connected");
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		EMLog.log("EMChatManager", "EaseMobService is disconnected");
		EMLog.log("EMChatManager", "service disconnected");
	}

}
