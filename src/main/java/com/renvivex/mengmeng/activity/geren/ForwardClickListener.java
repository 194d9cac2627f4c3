/*
 * Opens ZhuanfaAlertDialog as an activity when a forward button is clicked, passing the content
 * type, forwarder id and content id chosen at construction.
 */
package com.renvivex.mengmeng.activity.geren;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.ZhuanfaAlertDialog;

/**
 * 点击转发按钮点击监听器
 */
final class ForwardClickListener implements View.OnClickListener {
    private GeRenZhuYeActivity activity;
    private String type;
    private String forwarderId;
    private String contentId;

    public ForwardClickListener(GeRenZhuYeActivity activity, String type, String forwarderId, String contentId) {
        this.activity = activity;
        this.type = type;
        this.forwarderId = forwarderId;
        this.contentId = contentId;
    }

    @Override
    public final void onClick(View v) {
        // 启动分享圈子布局
        Intent intent = new Intent(activity, ZhuanfaAlertDialog.class);
        intent.putExtra("type", type);
        // The forwarder id travels under the key zhuFaZheId, so the receiver must read that key,
        // not forwarderId.
        intent.putExtra("zhuFaZheId", forwarderId);
        intent.putExtra("contentId", contentId);
        activity.startActivity(intent);
    }
}
