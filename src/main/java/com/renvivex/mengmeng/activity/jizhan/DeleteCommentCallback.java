/*
 * Handles the server reply to deleting a comment in PingLunActivity. On a reply marked VALUE_TRUE
 * it dismisses any open comment and operation popups, swaps in the comment tree from the reply and
 * redraws it. A failed request or a rejected reply only shows a toast, and the progress dialog is
 * stopped in every case.
 */
package com.renvivex.mengmeng.activity.jizhan;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.ScoreInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 	删除指定评论的请求回调类
 */
final class DeleteCommentCallback extends ResponseCallback {

	private PingLunActivity activity;
	
	DeleteCommentCallback(PingLunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
		activity.stopProgressDialog();
	}

	@Override
	public void onSuccess(byte[] response) {
		ScoreInfo scoreInfo = JsonUtil.fromJson(new String(response), ScoreInfo.class);
		if (scoreInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			//关闭评论编辑界面以及弹出框
			if (activity.commentPopup != null) {
				activity.commentPopup.dismiss();
			}
			if (activity.operatePopup != null) {
				activity.operatePopup.dismiss();
			}
			//重新获取评论展示线树并渲染页面
			activity.comments = scoreInfo.getScores();
			activity.commentContainer.removeAllViews();
			activity.renderComments(activity.comments, 0);
		} else {
			ToastUtil.showShortToast(activity.mContext, "删除评论失败，后台出错!");
		}
		activity.stopProgressDialog();
	}
}
