/*
 * Captures a send request at construction and, once started, hands the same values to
 * ConnectionHolder.sendMessage on this new thread, so the starting thread does not wait for the
 * send.
 */
package com.easemob.chat;

import com.easemob.LogoutCallback;

final class MessageSendThread extends Thread {
    private LogoutCallback callback;
    private String content;
    private boolean encrypted;
    private ConnectionHolder sender;
    private String userId;

    MessageSendThread(ConnectionHolder sender, String userId,
            String content, boolean encrypted, LogoutCallback callback) {
        this.sender = sender;
        this.userId = userId;
        this.content = content;
        this.encrypted = encrypted;
        this.callback = callback;
    }

    public final void run() {
        this.sender.sendMessage(this.userId, this.content, this.encrypted, this.callback);
    }
}
