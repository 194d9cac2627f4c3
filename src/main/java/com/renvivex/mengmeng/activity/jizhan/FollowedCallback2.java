/*
 * Handles the reply to a follow request from DuiZhanWenActivity. When the title equals VALUE_TRUE,
 * the follow button switches to the yiguanzhu background, grey #cccccc text and the label 已关注. Any
 * other title leaves the button as it was, and a failed request only shows the exception toast.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.graphics.Color;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowedCallback2 extends ResponseCallback {
    private DuiZhanWenActivity activity;

    FollowedCallback2(DuiZhanWenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        TagInfo tagInfo = JsonUtil.fromJson(new String(responseBody), TagInfo.class);
        if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
        	activity.guanZhuButton.setBackground(activity.getResources().getDrawable(R.drawable.yiguanzhu));
        	activity.guanZhuButton.setTextColor(Color.parseColor("#cccccc"));
        	activity.guanZhuButton.setText("已关注");
        }
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
    }
}
