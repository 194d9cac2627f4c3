package com.easemob.chat;

import com.easemob.LogoutCallback;

/**
 * Sends off the caller's thread; the outcome reaches the caller only through the LogoutCallback
 * passed in.
 */
final class MessageSendThread extends Thread {
    private LogoutCallback callback;
    private String content;
    private boolean encrypted;
    private ConnectionHolder sender;
    private String userId;

    MessageSendThread(ConnectionHolder paramConnectionHolder, String paramString1,
            String paramString2, boolean paramBoolean, LogoutCallback paramLogoutCallback) {
        this.sender = paramConnectionHolder;
        this.userId = paramString1;
        this.content = paramString2;
        this.encrypted = paramBoolean;
        this.callback = paramLogoutCallback;
    }

    public final void run() {
        this.sender.sendMessage(this.userId, this.content, this.encrypted, this.callback);
    }
}
