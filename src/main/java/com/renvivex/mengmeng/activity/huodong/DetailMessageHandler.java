package com.renvivex.mengmeng.activity.huodong;

import android.os.Handler;
import android.os.Message;

/**
 * Praise handler: what 0 cancels a praise, what 1 animates then praises. obj must be a
 * LikeViewHolder; other what values do nothing.
 */
final class DetailMessageHandler extends Handler {

    private HuoDongDetailActivity activity;

    DetailMessageHandler(HuoDongDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            LikeViewHolder payload = (LikeViewHolder) msg.obj;
            activity.cancelPraise(payload.imageView, payload.firstText,
                    payload.secondText);
        } else if (msg.what == 1) {
            LikeViewHolder payload = (LikeViewHolder) msg.obj;
            activity.playPraiseAnimation(payload.imageView);
            activity.praise(payload.imageView, payload.firstText,
                    payload.secondText);
		}
	}

}
