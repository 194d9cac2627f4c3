/*
 * Opens ImageDetailGalleryActivity on the first image with the activity's imageUrls; the gallery
 * reads its list from extra "object" and its start page from "index", so SER_KEY must match
 * "object".
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.content.Intent;
import android.view.View;

final class GalleryOpenListener implements View.OnClickListener {
	
	private YingXiangDetailActivity	activity;
	
	GalleryOpenListener (YingXiangDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick (View v) {
		Intent intent = new Intent (activity, ImageDetailGalleryActivity.class);
		intent.putExtra ("index", 0);
        intent.putExtra(YingXiangDetailActivity.SER_KEY, activity.imageUrls);
		activity.startActivity (intent);
	}
}
