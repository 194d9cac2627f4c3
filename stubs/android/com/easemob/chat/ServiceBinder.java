/*
 * Stand-in for the chat SDK's binder of its background service (EMChatService). The service keeps no
 * process alive here, so a client binding it changes nothing.
 */
package com.easemob.chat;

import android.os.Binder;

public class ServiceBinder extends Binder {
	public void onServiceBound() {
	}
}
