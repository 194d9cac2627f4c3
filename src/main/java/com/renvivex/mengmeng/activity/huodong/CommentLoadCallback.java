/*
 * Handles the reply to a comment fetch for HdPingLunActivity by storing the returned list in
 * comments and adding it to the comment layout. Unlike the add and delete callbacks, it does not
 * remove the layout's existing views first.
 */
package com.renvivex.mengmeng.activity.huodong;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.CommentInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 评论加载回调
 */
final class CommentLoadCallback extends ResponseCallback {

	private HdPingLunActivity activity;

	CommentLoadCallback(HdPingLunActivity activity2) {
		this.activity = activity2;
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
			// 评论列表
			activity.comments = commentInfo.getComments();
			activity.addComments(activity.comments, 0);

		} else {
			// Any title other than VALUE_TRUE leaves comments and the layout unchanged.
			ToastUtil.showShortToast(activity.mContext, "获取评论信息失败，后台出错!");
		}

		// 结束进度条
		activity.stopProgressDialog();
	}

}
