/*
 * Routes praise messages carrying a PraiseItem to DuiZhanWenActivity. what 0 calls
 * cancelLikeSegment. what 1 plays the praise animation on the item's image view and then calls
 * likeSegment. Other codes leave obj uncast and do nothing.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Handler;
import android.os.Message;

final class DuiZhanWenResultHandler extends Handler {

    private DuiZhanWenActivity activity;

    DuiZhanWenResultHandler(DuiZhanWenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
    	if (msg.what == 0) {
    		PraiseItem praiseItem = (PraiseItem) msg.obj;
            activity.cancelLikeSegment(praiseItem.index, praiseItem.articleId, praiseItem.imageView, praiseItem.textView);
    	}
    	else if (msg.what==1){
    		PraiseItem praiseItem = (PraiseItem) msg.obj;
            activity.playPraiseAnimation(praiseItem.imageView);
            activity.likeSegment(praiseItem.index, praiseItem.articleId, praiseItem.imageView, praiseItem.textView);
    	}
    }

}
