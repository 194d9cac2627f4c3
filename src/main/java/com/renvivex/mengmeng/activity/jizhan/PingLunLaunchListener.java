/*
 * Opens JiShuDiZhuYeActivity through PingLunActivity.launch on click, passing the topic id fixed
 * at construction as a string, so topicId 42 is sent as "42".
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

/**
 * 启动技术帝主页监听器
 *
 */
final class PingLunLaunchListener implements View.OnClickListener {
    private PingLunActivity pingLunActivity;
    private int topicId;

    public PingLunLaunchListener(PingLunActivity pingLunActivity, int topicId) {
        this.pingLunActivity = pingLunActivity;
        this.topicId = topicId;
    }

    @Override
    public final void onClick(View v) {
        pingLunActivity.launch(JiShuDiZhuYeActivity.class, "" + topicId);
    }
}
