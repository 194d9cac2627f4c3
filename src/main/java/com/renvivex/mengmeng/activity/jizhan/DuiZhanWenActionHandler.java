/*
 * Routes collect messages to DuiZhanWenActivity using the article and text view from a
 * CollectMessage: what 0 calls cancelCollect, what 1 calls collectArticleOnServer, and other codes
 * do nothing.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Handler;
import android.os.Message;

final class DuiZhanWenActionHandler extends Handler {

    private DuiZhanWenActivity activity;

    DuiZhanWenActionHandler(DuiZhanWenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
    	// obj is cast before what is checked, so it must be a CollectMessage or null.
    	CollectMessage collectMessage = (CollectMessage) msg.obj;
    	if (msg.what == 0) {
            activity.cancelCollect(collectMessage.article, collectMessage.textView);
    	}
    	else if (msg.what==1){
            activity.collectArticleOnServer(collectMessage.article, collectMessage.textView);
    	}
    }
}
