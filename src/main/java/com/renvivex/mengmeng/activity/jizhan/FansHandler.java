/*
 * Routes follow-button messages back to FansActivity: what 0 cancels a follow and what 1 follows,
 * each using the position and button carried by the FollowInfo in obj; other what values are
 * ignored.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Handler;
import android.os.Message;

final class FansHandler extends Handler {
    private FansActivity activity;

    FansHandler(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        FollowInfo betweenInfo = (FollowInfo) msg.obj;
        if (msg.what == 0) {
            this.activity.cancelFollowFan(betweenInfo.getPosition(), betweenInfo.getButton());
        } else if (msg.what == 1) {
            this.activity.followFan(betweenInfo.getPosition(), betweenInfo.getButton());
        }
    }
}
