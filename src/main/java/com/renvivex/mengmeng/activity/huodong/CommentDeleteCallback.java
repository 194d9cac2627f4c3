/*
 * Handles the reply to deleting a comment. When the title is true, it closes whichever of the
 * input and operation popups exist, replaces the activity's comment list with the reply's list,
 * and rebuilds the layout from it. Otherwise it only shows a toast, and the progress dialog is
 * stopped on every path.
 */
package com.renvivex.mengmeng.activity.huodong;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.CommentInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class CommentDeleteCallback extends ResponseCallback {
	private HdPingLunActivity activity;

	CommentDeleteCallback(HdPingLunActivity activity) {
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
			// 取消输入框的弹出
			if (activity.inputPopup != null) {
				activity.inputPopup.dismiss();
			}
			// 取消操作弹窗
			if (activity.operatePopup != null) {
				activity.operatePopup.dismiss();
			}

			// 评论列表
			activity.comments = commentInfo.getComments();
			// Removing the old rows first means the layout ends up built only from the list in the
			// reply.
			activity.commentLayout.removeAllViews();
			activity.addComments(activity.comments, 0);
		} else {
			ToastUtil.showShortToast(activity.mContext, "删除评论失败，后台出错!");
		}

		// 结束进度条
		activity.stopProgressDialog();
	}
}
