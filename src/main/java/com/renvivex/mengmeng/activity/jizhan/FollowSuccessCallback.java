/*
 * Handles the reply to a follow request from FansActivity. When the reply's title equals
 * StringConstants.VALUE_TRUE, the given button is restyled as followed, with the yiguanzhu
 * background, light gray text and the label 已关注. A failed request only shows the exception string
 * as a toast and leaves the button as it was.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.graphics.Color;
import android.widget.Button;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowSuccessCallback extends ResponseCallback {
    private FansActivity activity;
    private final Button button;

    FollowSuccessCallback(FansActivity activity , Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(this.activity.mContext, this.activity.getResources()
				.getString(R.string.exception));

    }

    @Override
    public final void onSuccess(byte[] response) {
        String s = new String(response);
        TagInfo tagInfo = JsonUtil.fromJson(s, TagInfo.class);
        // Any other title leaves the button unchanged and shows no message.
        if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
            this.button.setBackground(this.activity.getResources()
                    .getDrawable(R.drawable.yiguanzhu));
            this.button.setTextColor(Color.parseColor("#cccccc"));
            this.button.setText("已关注");
        }

    }

}
