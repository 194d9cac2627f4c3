/*
 * Stand-in for the chat SDK's background service, which keeps the chat process alive; ChatClient binds it.
 */
package com.easemob.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class EMChatService extends Service {
	private final ServiceBinder binder = new ServiceBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
