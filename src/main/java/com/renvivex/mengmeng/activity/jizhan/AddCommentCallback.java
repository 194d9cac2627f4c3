/*
 * Handles the server reply after a comment or reply is posted from PingLunActivity. On a reply
 * marked VALUE_TRUE it closes the comment popup, replaces the activity's comment tree with the one
 * in the reply and redraws it from scratch. A failed request or a rejected reply shows a toast,
 * and every path ends by stopping the progress dialog.
 */
package com.renvivex.mengmeng.activity.jizhan;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.ScoreInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 	发送评论或者回复之后的回调
 */
final class AddCommentCallback extends ResponseCallback {

	private PingLunActivity activity;
	
	AddCommentCallback(PingLunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
		activity.stopProgressDialog();
	}

	@Override
	public void onSuccess(byte[] response) {
		// The reply body is turned into text with the platform default charset before it is parsed
		// as JSON.
		ScoreInfo scoreInfo = JsonUtil.fromJson(new String(response), ScoreInfo.class);
		// A reply with any other title keeps the popup open and leaves the current tree on screen.
		if (scoreInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			activity.commentPopup.dismiss();
			//重新获取评论树结构列表
			activity.comments = scoreInfo.getScores();
			//重新渲染页面
			activity.commentContainer.removeAllViews();
			activity.renderComments(activity.comments, 0);
		} else {
			ToastUtil.showShortToast(activity.mContext, "添加评论失败，后台出错!");
		}
		activity.stopProgressDialog();
	}
}
