/*
 * Turns string messages into follow actions on DuiZhanWenActivity, passing msg.obj as the
 * argument: what 0 calls cancelFollowUser, what 1 calls followUser, and other codes do nothing.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Handler;
import android.os.Message;

final class DuiZhanWenStringHandler extends Handler {

    private DuiZhanWenActivity activity;

    DuiZhanWenStringHandler(DuiZhanWenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        String message = (String) msg.obj;
        if (msg.what == 0) {
            activity.cancelFollowUser(message);
        } else if (msg.what == 1) {
            activity.followUser(message);
        }
    }
}
