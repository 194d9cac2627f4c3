/*
 * Handles the server reply to the like request sent by LikeClickListener4, reading the views and
 * data it needs from that listener. A failure shows the generic exception toast. A success is
 * parsed as BaseInfo, and only when its name equals StringConstants.VALUE_TRUE is a
 * LikeButtonHolder built and posted to the activity's handler. The progress dialog is stopped on
 * both paths.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 喜欢回调
 * 
 *
 */
final class LikeCallback4 extends ResponseCallback {
    private LikeClickListener4 parent;

    LikeCallback4(LikeClickListener4 likeClickListener) {
        this.parent = likeClickListener;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(parent.activity.mContext,
                parent.activity.getResources().getString(R.string.exception));
        parent.activity.stopProgressDialog();
    }

    @Override
    public final void onSuccess(byte[] bytes) {
        BaseInfo baseInfo = JsonUtil
                .fromJson(new String(bytes), BaseInfo.class);
        if (baseInfo.getName().equals(StringConstants.VALUE_TRUE)) {
            Message message = new Message();
            message.obj=new LikeButtonHolder(parent.activity, parent.imageView,
                    parent.countView, parent.progressBar, parent.target,
                    parent.article,parent.liked);
            // A valid reply sends what 0, which DuiZhanMessageHandler turns into cancelPraise;
            // otherwise what 1 leads to the animation and sendPraise.
            if (baseInfo.isValid()) {
                message.what = 0;
            } else {
                message.what = 1;
            }
            // The view updates are passed to the handler's looper thread instead of running inside
            // this callback.
            parent.activity.handler.sendMessage(message);
        }
        parent.activity.stopProgressDialog();
    }
}
