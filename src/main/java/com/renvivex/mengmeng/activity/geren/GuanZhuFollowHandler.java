/*
 * Routes follow-button messages to GuanZhuActivity. what 0 unfollows and what 1 follows the author
 * held in a FollowResult; any other code is ignored.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Handler;
import android.os.Message;

/**
 * 关注关注
 */
final class GuanZhuFollowHandler extends Handler {
    private GuanZhuActivity activity;

    GuanZhuFollowHandler(GuanZhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // obj is cast before what is checked, so every message sent here must carry a
        // FollowResult.
        FollowResult result = (FollowResult) msg.obj;
        if (msg.what == 0) {
            //已经关注--->未关注
            activity.unfollow(result.getAuthorId(),result.getButton());
        } else if(msg.what == 1){
            //未关注-->已经关注作者
            activity.follow(result.getAuthorId(),result.getButton());
        }
    }
}
