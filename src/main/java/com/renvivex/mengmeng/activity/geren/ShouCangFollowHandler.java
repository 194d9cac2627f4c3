/*
 * Maps follow-button messages to ShouCangActivity. what 0 calls unfollow and what 1 calls follow,
 * using the user id and button in a FollowMessageData; other codes do nothing.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Handler;
import android.os.Message;

/**
 * 点击关注按钮的响应
 */
final class ShouCangFollowHandler extends Handler {
    private ShouCangActivity activity;

    ShouCangFollowHandler(ShouCangActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The cast happens before the what check, so every message sent here must carry a
        // FollowMessageData.
        FollowMessageData data = (FollowMessageData)msg.obj;
        if (msg.what == 0) {
            //已经关注--->未关注
            activity.unfollow(data.getUserId(), data.getButton());
        } else if (msg.what == 1) {
            //未关注-->已经关注作者
            activity.follow(data.getUserId(), data.getButton());
        }
    }
}
