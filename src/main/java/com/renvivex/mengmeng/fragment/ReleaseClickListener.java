/*
 * Opens ReleaseActivity through the given GalleryFragment when the title bar's right button, which
 * bindViews wires to this listener, is tapped.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;

import com.renvivex.mengmeng.activity.yingxiang.ReleaseActivity;

final class ReleaseClickListener implements View.OnClickListener {
	private GalleryFragment fragment;

	ReleaseClickListener(GalleryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.openActivity(ReleaseActivity.class);
	}
}
