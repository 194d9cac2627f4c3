/*
 * Keeps the image gallery in step with its pager. Only page selection is handled: it stores the
 * new position as the activity's start index and updates the title counter and the indicator.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.support.v4.view.ViewPager;
import android.view.View;

final class ImageDetailPageListener implements ViewPager.OnPageChangeListener {
	private ImageDetailGalleryActivity activity;
	
	ImageDetailPageListener(ImageDetailGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		this.activity.startIndex = position;
		if ("".equals("NIL")) {
			this.activity.infoText.setVisibility(View.GONE);
		} else {
			this.activity.infoText.setVisibility(View.VISIBLE);
			this.activity.setTitle("");
		}
		// The title is a one-based counter, so selecting position 2 of 5 images shows "3/5".
		this.activity.setTitle(new StringBuilder(String.valueOf(position + 1)).append("/").append(this.activity.imageCount).toString());
		this.activity.setIndicatorFocused(position % this.activity.imageCount);
	}
}
