/*
 * Handles a server reply that can switch the follow button to its followed look. When the parsed
 * TagInfo title equals StringConstants.VALUE_TRUE, the button gets the yiguanzhu background, grey
 * #cccccc text and the followed label. A reply without the flag changes nothing, and a failure
 * only shows the exception toast; neither path stops the progress dialog.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.graphics.Color;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowedStateCallback extends ResponseCallback {

    private JiZhanWenActivity activity;

    FollowedStateCallback(JiZhanWenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(
                R.string.exception));
    }

    @Override
    public final void onSuccess(byte[] response) {
        String json = new String(response);
        TagInfo tagInfo = JsonUtil.fromJson(json, TagInfo.class);
        // Here the success flag is read from the title field, not from the name field that the
        // BaseInfo and UserInfo replies use.
        if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
            activity.followButton.setBackground(activity.getResources().getDrawable(
                    R.drawable.yiguanzhu));
            activity.followButton.setTextColor(Color.parseColor("#cccccc"));
            activity.followButton.setText("已关注");
        }
    }

}
