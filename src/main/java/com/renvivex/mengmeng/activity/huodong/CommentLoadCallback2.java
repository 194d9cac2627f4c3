/*
 * Handles the reply to loading the comments of a GSTPPingLunActivity page. On a VALUE_TRUE title
 * it stores the returned list in the activity and draws it from index 0; otherwise it shows an
 * error toast. The progress dialog is stopped on success, server error and network failure alike.
 */
package com.renvivex.mengmeng.activity.huodong;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.FriendInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 加载评论信息回调
 */
final class CommentLoadCallback2 extends ResponseCallback {

    private GSTPPingLunActivity activity;

    CommentLoadCallback2(GSTPPingLunActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
        activity.stopProgressDialog();
    }

    @Override
    public final void onSuccess(byte[] data) {
        final String jsonString = new String(data);
        final FriendInfo friendInfo = JsonUtil.fromJson(jsonString, FriendInfo.class);
        if(friendInfo.getTitle().equals(StringConstants.VALUE_TRUE)){
            // Unlike the add and delete callbacks, this one does not clear commentLayout before
            // calling addComments.
            activity.comments = friendInfo.getFriends();
            activity.addComments(activity.comments, 0);
        } else {
            ToastUtil.showShortToast(activity.mContext, "获取评论信息失败，后台出错!");
        }
        activity.stopProgressDialog();
    }
}
