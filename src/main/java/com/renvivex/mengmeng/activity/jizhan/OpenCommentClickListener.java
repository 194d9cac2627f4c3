/*
 * Opens PingLunActivity for one segment, passing articleId as is and segmentId and authorId as
 * strings (each int appended to ""), under the keys "segmentId", "articleId" and
 * "articleAuthorId". Before leaving, it sets the activity's shouldInflate flag to true, the
 * opposite of ForwardClickListener2.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;
import android.view.View;

/**
 * 	“评论”点击监听器,用于打开某段的PingLunActivity
 */
final class OpenCommentClickListener implements View.OnClickListener {

	private JiZhanWenActivity activity;
	private int segmentId;
	private String articleId;
	private int authorId;
	
	public OpenCommentClickListener(
			JiZhanWenActivity activity
			, int segmentId
			, String articleId
			, int authorId) {
		this.activity = activity;
		this.segmentId = segmentId;
		this.articleId = articleId;
		this.authorId = authorId;
	}

	@Override
	public void onClick(View v) {
		activity.shouldInflate = true;
		Intent openCommentsIntent = new Intent(activity, PingLunActivity.class);
		openCommentsIntent.putExtra("segmentId", segmentId + "");
		openCommentsIntent.putExtra("articleId", articleId);
		openCommentsIntent.putExtra("articleAuthorId", authorId + "");
		activity.startActivity(openCommentsIntent);
	}
}
