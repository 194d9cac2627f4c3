/*
 * Opens the author's home page when a head image is tapped. It passes the target activity class
 * and the author id, as a string, to the activity's launch method.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;

final class AuthorHomeClickListener implements View.OnClickListener {
	private int authorId;
	private GengXinActivity activity;

	public AuthorHomeClickListener(GengXinActivity activity, int authorId) {
		this.activity = activity;
		this.authorId = authorId;
	}

	@Override
	public final void onClick(View v) {
		activity.launch(JiShuDiZhuYeActivity.class, String.valueOf(this.authorId));
	}
}
