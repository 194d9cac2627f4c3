/*
 * Reacts to a tap on one comment in PingLunActivity by showing the bottom operation popup and
 * recording on the activity which comment the next reply or delete acts on. The delete option and
 * its divider are made visible only when the comment's getLevel value matches MainActivity.userId
 * and the comment has no children.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.Gravity;
import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.TreeNode;

/**
 * 	评论项的点击监听器(回复或者删除)
 */
final class CommentItemClickListener implements View.OnClickListener {

	private PingLunActivity activity;
	/** 被点击的评论 */
	private final TreeNode comment;
	
	/** 
	 * 	评论项的点击监听器
	 * @param comment 点击操作的是哪个评论
	 */
	CommentItemClickListener(PingLunActivity activity, TreeNode comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		//显示弹出框
		activity.operatePopup.showAtLocation(
				activity.mainLayout
				, Gravity.BOTTOM
				, 0
				, 0);
		//设置下次回复的id号
		activity.replyId = comment.getChildCount();
		// replyId and commentText are overwritten on every tap, so they always describe the
		// comment tapped most recently.
		activity.commentText = comment.getLink();
		if (!MainActivity.userId.equals(comment.getLevel() + "")) {//不是自己的评论不能删除,但是可以回复
			activity.divider.setVisibility(View.GONE);
			activity.deleteView.setVisibility(View.GONE);
		} else {//你只能删除没有子项的评论
			if (comment.getChildren().size() > 0) {//该评论有回复,不能删除
				activity.divider.setVisibility(View.GONE);
				activity.deleteView.setVisibility(View.GONE);
			} else {//该评论没有回复,可以删除
				activity.divider.setVisibility(View.VISIBLE);
				activity.deleteView.setVisibility(View.VISIBLE);
			}
		}
	}
}
