/*
 * Reloads the detail: every message, whatever its what or payload, calls activity.loadDetail() on
 * the handler's thread.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.os.Handler;
import android.os.Message;

final class DetailRefreshHandler extends Handler {

    private HuoDongDetailActivity activity;

    DetailRefreshHandler(HuoDongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.loadDetail();
    }

}
