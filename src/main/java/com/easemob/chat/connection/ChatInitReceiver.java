package com.easemob.chat.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.ChatManager;

/**
 * This class receives a broadcast
 * and lets ChatManager initialize.
 *
 */
public final class ChatInitReceiver extends BroadcastReceiver {

    /**
     * Any broadcast delivered here triggers ChatManager.init(); the action is not checked.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ChatManager.init();
    }
}
