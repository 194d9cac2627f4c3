/*
 * Keeps the fragment's title text in step with the pager. Selecting page 0 sets 图片, the text
 * bindViews starts with, and page 1 sets 影像; other indices and all scroll events are ignored.
 */
package com.renvivex.mengmeng.fragment;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	private GalleryFragment fragment;

	TabPageChangeListener(GalleryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int index) {
		switch (index) {
		case 0:
			fragment.titleCenterView.setText("图片");
			break;
		case 1:
			fragment.titleCenterView.setText("影像");
			break;
		default:
			break;
		}
	}
}
