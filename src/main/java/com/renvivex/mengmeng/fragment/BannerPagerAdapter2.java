/*
 * Presents the host's bannerImages array as an endless carousel. getCount reports
 * Integer.MAX_VALUE, and every position maps to an image by position modulo the array length.
 */
package com.renvivex.mengmeng.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 技战页轮播适配器
 *
 */
public final class BannerPagerAdapter2 extends PagerAdapter {

	private JiZhanFragment host;
	
	public BannerPagerAdapter2(JiZhanFragment host) {
		this.host = host;
	}

	/**
	 * Removes the same view that instantiateItem added for this position. For example, with 3
	 * images, position 7 maps to index 7 % 3 = 1.
	 */
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(host.bannerImages[position % host.bannerImages.length]);
		
	}

	@Override
	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(host.bannerImages[position % host.bannerImages.length]
				,0);
		return host.bannerImages[position % host.bannerImages.length];
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
}
