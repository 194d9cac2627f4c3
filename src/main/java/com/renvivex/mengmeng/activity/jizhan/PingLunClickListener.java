/*
 * Opens PingLunActivity for one segment, passing the segment id, article id and article author id
 * captured when the listener was built. The two int ids are sent as strings.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;
import android.view.View;

final class PingLunClickListener implements View.OnClickListener {

	private DuiZhanWenActivity activity;
	private int segmentId;
	private String articleId;
	private int articleAuthorId;

	public PingLunClickListener(DuiZhanWenActivity activity, int segmentId, String articleId, int articleAuthorId) {
		this.activity = activity;
		this.segmentId = segmentId;
		this.articleId = articleId;
		this.articleAuthorId = articleAuthorId;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, PingLunActivity.class);
		// Because the ints are sent as strings, the receiving activity must read these extras with
		// getStringExtra, not getIntExtra.
		intent.putExtra("segmentId", segmentId + "");
		intent.putExtra("articleId", articleId);
		intent.putExtra("articleAuthorId", articleAuthorId + "");
		activity.startActivity(intent);
	}
}
