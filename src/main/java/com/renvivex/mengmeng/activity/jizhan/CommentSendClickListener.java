/*
 * Sends the text typed in the comment box through PingLunActivity.addComment, unless the check at
 * the start of onClick returns true, in which case only a toast asking for content is shown.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 	评论界面的评论按钮监听器,
 */
final class CommentSendClickListener implements View.OnClickListener {

	private PingLunActivity activity;
	
	CommentSendClickListener(PingLunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String comment = activity.commentEdit.getText().toString();
		if (com.easemob.b.a_2.j(comment)) {
			ToastUtil.showToastOnUi(activity, "亲，请输入评论内容~");
		} else {//评论的内容不为空则发送评论信息
			activity.addComment(comment);
		}
	}
}
