/*
 * Opens PingLunActivity for an article's comments, using the segment id, article id and author id
 * captured when the row was bound.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;
import android.view.View;

final class CommentClickListener2 implements View.OnClickListener {

	private JiShuDiArticleListActivity activity;
	private int segmentId;
	private String articleId;
	private int authorId;
	public CommentClickListener2(JiShuDiArticleListActivity activity,
			int segmentId, String articleId, int authorId) {
		this.activity = activity;
		this.segmentId = segmentId;
		this.articleId = articleId;
		this.authorId = authorId;
	}
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, PingLunActivity.class);
		// All three extras go out as strings; the int values become text through concatenation, so
		// the receiver reads them as strings.
		intent.putExtra("segmentId", segmentId + "");
		intent.putExtra("articleId", articleId);
		intent.putExtra("articleAuthorId", authorId + "");
		activity.startActivity(intent);
	}

}
