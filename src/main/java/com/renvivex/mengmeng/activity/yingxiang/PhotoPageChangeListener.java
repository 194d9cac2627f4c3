/*
 * Page-change listener for PhotoActivity's pager whose three callbacks are all empty, so
 * scrolling, settling and selecting a page trigger no extra work here.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.support.v4.view.ViewPager;

final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	PhotoPageChangeListener(PhotoActivity activity) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
	}
}
