/*
 * Turns praise messages into GuanZhuActivity calls, using the ids and views held in an
 * ItemBinding. what 0 cancels a praise, what 1 plays the animation and then sends the praise, and
 * other codes do nothing.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Handler;
import android.os.Message;

final class GuanZhuPraiseHandler extends Handler {
    private GuanZhuActivity activity;

    GuanZhuPraiseHandler(GuanZhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            ItemBinding binding = (ItemBinding)msg.obj;
            activity.cancelPraise(binding.item, binding.itemId, binding.title, binding.imageView, binding.titleView);
        } else if(msg.what == 1) {
            ItemBinding binding = (ItemBinding)msg.obj;
            // The animation starts before the request, so it plays whatever the server replies.
            activity.playPraiseAnimation(binding.imageView);
            activity.praise(binding.item, binding.itemId, binding.title, binding.imageView, binding.titleView);
        }
    }
}
