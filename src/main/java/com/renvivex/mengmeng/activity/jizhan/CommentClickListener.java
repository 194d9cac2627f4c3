/*
 * Opens PingLunActivity for an article when tapped, passing segment id, article id and author id
 * as extras.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class CommentClickListener implements OnClickListener {

	private JiShuDiZhuYeActivity activity;
	private int segmentId;
	private String articleId;
	private int authorId;

	public CommentClickListener(JiShuDiZhuYeActivity act, int sId, String aId, int articleAuthorId) {
		this.activity = act;
		this.segmentId = sId;
		this.articleId = aId;
		this.authorId = articleAuthorId;
	}

	@Override
	public final void onClick(View source) {
		Intent intent = new Intent(activity, PingLunActivity.class);
		// The int ids are boxed and turned into strings, so all three extras arrive as strings.
		intent.putExtra("segmentId", ((Integer) segmentId).toString());
		intent.putExtra("articleId", articleId);
		intent.putExtra("articleAuthorId", ((Integer) authorId).toString());
		activity.startActivity(intent);
	}
}
