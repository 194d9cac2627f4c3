/*
 * Maps praise messages to ShouCangActivity using a LikeMessageData. what 0 unpraises, what 1 plays
 * the floating animation and then praises, and other codes are ignored.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Handler;
import android.os.Message;

final class ShouCangPraiseHandler extends Handler {
    private ShouCangActivity activity;

    ShouCangPraiseHandler(ShouCangActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            LikeMessageData data = (LikeMessageData) msg.obj;
            activity.unpraise(data.article, data.segmentId, data.articleId, data.likeIcon, data.countView);
        } else if(msg.what == 1) {
            LikeMessageData data = (LikeMessageData) msg.obj;
            // The animation runs before the request, so it plays whether or not the server accepts
            // the like.
            activity.playPraiseAnimation(data.likeIcon);
            activity.praise(data.article, data.segmentId, data.articleId, data.likeIcon, data.countView);
        }
    }
}
