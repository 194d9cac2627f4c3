/*
 * On click, sets the detail activity's loadOnResume flag and then opens HdPingLunActivity for the
 * same activity id.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

final class CommentClickListener3 implements View.OnClickListener {

	private DetailLoadCallback owner;

	CommentClickListener3(DetailLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.loadOnResume = true;
		owner.activity.launch(HdPingLunActivity.class,
				owner.activity.activityId);

	}

}
