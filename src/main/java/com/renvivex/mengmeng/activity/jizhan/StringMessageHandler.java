/*
 * Dispatches messages whose obj is a string id. A message with what 0 calls activity.unfollow and
 * one with what 1 calls activity.follow; any other code does nothing.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Handler;
import android.os.Message;

final class StringMessageHandler extends Handler {

    private JiZhanWenActivity activity;

    StringMessageHandler(JiZhanWenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        String article = (String) message.obj;
        if (message.what == 0)
            activity.unfollow(article);
        else if (message.what == 1)
            activity.follow(article);
    }

}
