/*
 * Handles the reply to the like request from LikeClickListener3. When the parsed BaseInfo name
 * equals StringConstants.VALUE_TRUE, it wraps the segment position, the article id and the row's
 * count and icon views in an ArticleViewHolder2. It sends that holder to the activity's
 * followHandler with what set to 0 when isValid is true and 1 otherwise.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeResultCallback extends ResponseCallback {

    private LikeClickListener3 parent;

    LikeResultCallback(LikeClickListener3 listener) {
        super();
        this.parent = listener;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(parent.activity.mContext, parent.activity.getResources().getString(
                R.string.exception));
        parent.activity.stopProgressDialog();
    }

    @Override
    public final void onSuccess(byte[] response) {
        String json = new String(response);
        BaseInfo baseInfo = JsonUtil.fromJson(json, BaseInfo.class);
        if (baseInfo.getName().equals(StringConstants.VALUE_TRUE)) {
            Message message = new Message();
            message.obj = new ArticleViewHolder2(parent.activity, parent.segment.getPosition(), parent.segment.getImageUrl(), parent.likeCountView, parent.likeIcon);
            if (baseInfo.isValid()) {
                message.what = 0;
            } else {
                message.what = 1;
            }
            // Sending through the handler runs the follow-up work on the thread whose looper that
            // handler uses, not inside this callback.
            parent.activity.followHandler.sendMessage(message);
        }
        // The dialog also closes when the flag is missing and no message is sent.
        parent.activity.stopProgressDialog();
    }

}
