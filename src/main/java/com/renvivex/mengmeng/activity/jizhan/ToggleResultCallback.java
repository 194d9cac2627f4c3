/*
 * Handles the reply to a request made for one article id. When the parsed BaseInfo name equals
 * StringConstants.VALUE_TRUE, it sends the id as a string to activity.mainHandler, with what set
 * to 0 if isValid is true and 1 otherwise. Both outcomes close the progress dialog, and a failure
 * also shows the exception toast.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class ToggleResultCallback extends ResponseCallback {

    private JiZhanWenActivity activity;
    private final int articleId;

    ToggleResultCallback(JiZhanWenActivity activity, int articleId) {
        super();
        this.activity = activity;
        this.articleId = articleId;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(
                R.string.exception));
        activity.stopProgressDialog();
    }

    @Override
    public final void onSuccess(byte[] response) {
        String json = new String(response);
        BaseInfo baseInfo = JsonUtil.fromJson(json, BaseInfo.class);
        if (baseInfo.getName().equals(StringConstants.VALUE_TRUE)) {
            Message message = new Message();
            // The id travels as text; for example, articleId 42 becomes obj "42".
            message.obj = String.valueOf(articleId);
            if (baseInfo.isValid()) {
                message.what = 0;
            } else {
                message.what = 1;
            }
            activity.mainHandler.sendMessage(message);
        }
        activity.stopProgressDialog();
    }

}
