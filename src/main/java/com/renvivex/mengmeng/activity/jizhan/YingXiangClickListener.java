/*
 * Opens YingXiangDetailActivity for the forwarded image post on the profile page, reaching the
 * activity through the parent ZhuYeInfoCallback.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

import com.renvivex.mengmeng.activity.yingxiang.YingXiangDetailActivity;
import com.renvivex.mengmeng.model.YingXiangItem;

final class YingXiangClickListener implements View.OnClickListener {

	YingXiangClickListener(final ZhuYeInfoCallback parent,
			final YingXiangItem imagePost) {
		this.parent = parent;
		this.imagePost = imagePost;
	}

	/**
	 * The parent is held instead of the activity; parent.activity is read when the click happens.
	 */
	private ZhuYeInfoCallback parent;
	private final YingXiangItem imagePost;

	@Override
	public final void onClick(View view) {
		parent.activity.launch(YingXiangDetailActivity.class, imagePost);
	}
}
