/*
 * Handles the reply to a follow-state request from DuiZhanWenActivity. On a VALUE_TRUE title it
 * restyles guanZhuButton with the guanzhu drawable, the text "关注" and a blue text colour. Any
 * other title changes nothing, and a network failure shows the generic exception toast.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.graphics.Color;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 取消关注回调函数
 */
final class FollowCallback extends ResponseCallback {
    /** 当前页面引用 */
    private DuiZhanWenActivity activity;

    FollowCallback(DuiZhanWenActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
    }

    @Override
    public final void onSuccess(byte[] data) {
        final String jsonString = new String(data);
        TagInfo tagInfo = JsonUtil.fromJson(jsonString, TagInfo.class);
        final String title = tagInfo.getTitle();
        // No progress dialog is used here, and a title other than VALUE_TRUE produces no toast.
        if(title.equals(StringConstants.VALUE_TRUE)) {
            activity.guanZhuButton.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu));
            activity.guanZhuButton.setText("关注");
            activity.guanZhuButton.setTextColor(Color.parseColor("#20b6ff"));
        }
    }
}
