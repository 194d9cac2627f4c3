/*
 * Handles the server reply to adding a comment on a GSTPPingLunActivity page. The reply bytes are
 * parsed as a FriendInfo. When its title equals StringConstants.VALUE_TRUE, the callback closes
 * the input popup, replaces the activity's comment list with the returned one and redraws it from
 * index 0. Any other title shows an error toast.
 */
package com.renvivex.mengmeng.activity.huodong;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.FriendInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class CommentAddCallback2 extends ResponseCallback {
    /** 当前页面引用 */
    private GSTPPingLunActivity activity;

    CommentAddCallback2(GSTPPingLunActivity activity){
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
            activity.inputPopup.dismiss();//关闭弹出窗
            activity.comments = friendInfo.getFriends();
            // The layout is emptied before addComments so that the returned list is drawn into a
            // layout with no old comment views in it.
            activity.commentLayout.removeAllViews();
            activity.addComments(activity.comments, 0);
        } else {
            ToastUtil.showShortToast(activity.mContext, "添加评论失败，后台出错!");
        }
        // Runs after both branches, so the progress dialog closes whether the comment was added or
        // the server reported an error.
        activity.stopProgressDialog();
    }
}
