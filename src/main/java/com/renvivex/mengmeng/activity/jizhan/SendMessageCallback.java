/*
 * Turns a follow-status reply for one list position into a message on DuiZhanWenActivity's
 * guanZhuHandler, and closes the progress dialog after both success and failure. Nothing is sent
 * unless the reply's name equals VALUE_TRUE.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class SendMessageCallback extends ResponseCallback {
    private DuiZhanWenActivity activity;
    private final int position;

    SendMessageCallback(DuiZhanWenActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        BaseInfo baseInfo = JsonUtil.fromJson(new String(responseBody), BaseInfo.class);
        if (baseInfo.getName().equals(StringConstants.VALUE_TRUE)) {
            Message message = new Message();
            // obj carries position as decimal text, so position 3 is sent as "3".
            message.obj = new StringBuilder(String.valueOf(this.position)).toString();
            // isValid() true sends what 0 and false sends what 1, so the receiver tells the two
            // states apart by what alone.
            if (baseInfo.isValid()) {
                message.what = 0;
            } else {
                message.what = 1;
            }
            activity.guanZhuHandler.sendMessage(message);
        }
        activity.stopProgressDialog();
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
        activity.stopProgressDialog();
    }
}
