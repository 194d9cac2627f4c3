/*
 * Handles the server reply to deleting a comment on GSTPPingLunActivity. A FriendInfo whose title
 * equals StringConstants.VALUE_TRUE replaces the page's comment list and triggers a full redraw.
 * Any other title shows an error toast, and a network failure shows the generic exception text.
 */
package com.renvivex.mengmeng.activity.huodong;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.FriendInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 删除评论回调
 */
final class CommentDeleteCallback2 extends ResponseCallback {

    private GSTPPingLunActivity activity;

    CommentDeleteCallback2(GSTPPingLunActivity activity){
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
        FriendInfo friendInfo = JsonUtil.fromJson(jsonString, FriendInfo.class);
        if(friendInfo.getTitle().equals(StringConstants.VALUE_TRUE)){
            // Either popup may be null at this point, so each one is dismissed only if it is
            // present.
            if(activity.inputPopup != null) {
                activity.inputPopup.dismiss();// 关闭弹出输入框
            }
            if(activity.operatePopup != null) {
                activity.operatePopup.dismiss();// 关闭操作弹出窗
            }
            activity.comments = friendInfo.getFriends();
            // Old comment views are removed first so that addComments starts from an empty layout
            // with the returned list.
            activity.commentLayout.removeAllViews();
            activity.addComments(activity.comments, 0);
        } else {
            ToastUtil.showShortToast(activity.mContext, "删除评论失败，后台出错!");
        }
        // Reached on both the success and the server-error path, so the progress dialog always
        // closes once a reply arrives.
        activity.stopProgressDialog();
    }
}
