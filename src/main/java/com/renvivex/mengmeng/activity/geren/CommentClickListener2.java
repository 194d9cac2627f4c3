/*
 * Starts the comment screen for one row's article when its comment area is tapped. It passes the
 * segment position, article id and author id as Intent extras.
 */
package com.renvivex.mengmeng.activity.geren;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.PingLunActivity;

final class CommentClickListener2 implements View.OnClickListener
{
	private int segmentId;
	private String articleId;
	private int articleAuthorId;
	private ShouCangActivity activity;

	public CommentClickListener2( ShouCangActivity activity, int segmentId, String articleId, int articleAuthorId )
	{
		this.activity = activity;
		this.segmentId = segmentId;
		this.articleId = articleId;
		this.articleAuthorId = articleAuthorId;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(activity, PingLunActivity.class);
		// Both ints are stored as String extras through + "", so a segment id of 7 is put as "7",
		// not as an int.
		intent.putExtra("segmentId", segmentId + "");
		intent.putExtra("articleId", articleId);
		intent.putExtra("articleAuthorId", articleAuthorId + "");
		activity.startActivity(intent);
	}

}
