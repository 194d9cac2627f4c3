/*
 * Opens the comment screen for one list row when its comment icon is tapped, passing the b() value
 * of that row's item, as a string, to the activity's launch method.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.baidu.mapapi.map.g;

final class CommentClickListener2 implements View.OnClickListener {
	private VoteListAdapter adapter;
	private final int position;

	CommentClickListener2(VoteListAdapter adapter2, int position2) {
		adapter = adapter2;
		position = position2;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.launch(GSTPPingLunActivity.class,
				new StringBuilder(String.valueOf(
						((g) adapter.activity.items
								.get(position)).b())).toString());
	}
}
