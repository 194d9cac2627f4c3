/*
 * Handles the reply to adding a comment in HdPingLunActivity. When the title is true, it closes
 * the input popup and rebuilds the comment layout from the list in the reply; otherwise it shows
 * an error toast. The progress dialog is stopped in both onSuccess and onFailure.
 */
package com.renvivex.mengmeng.activity.huodong;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.CommentInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class CommentAddCallback extends ResponseCallback {
	private HdPingLunActivity activity;

	CommentAddCallback(HdPingLunActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext,
				activity.getResources().getString(R.string.exception));
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		CommentInfo commentInfo = JsonUtil.fromJson(
				new String(response), CommentInfo.class);
		if (commentInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			activity.inputPopup.dismiss();
			// 评论列表
			activity.comments = commentInfo.getComments();
			// Old rows are removed before the reply's list is added, whereas CommentLoadCallback
			// adds its list without clearing first.
			activity.commentLayout.removeAllViews();
			activity.addComments(activity.comments, 0);
		} else {
			// 获取失败
			ToastUtil.showShortToast(activity.mContext, "添加评论失败，后台出错!");
		}

		// 结束进度条
		activity.stopProgressDialog();
	}

}
