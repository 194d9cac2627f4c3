/*
 * Pages the views in the fragment's bannerDots array. It reports Integer.MAX_VALUE pages and maps
 * each position to the view at position modulo the array length, so the same few views repeat
 * endlessly. With three views, positions 4 and 7 both use bannerDots[1].
 */
package com.renvivex.mengmeng.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 
 * banner 的 ViewPager 适配器，页面循环显示
 * 
 *
 */
public final class BannerPagerAdapter3 extends PagerAdapter {
	
	// 活动界面
	private HuodongFragment activity;
	
	// 构造方法
	public BannerPagerAdapter3 (HuodongFragment fragment) {
		activity = fragment;
	}
	
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.bannerDots[position % activity.bannerDots.length]);
	}

	@Override
	public  final int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public  final Object instantiateItem(View view, int position) {
		((ViewPager) view).addView(activity.bannerDots[position % activity.bannerDots.length], 0);
		return activity.bannerDots[position % activity.bannerDots.length];  
	}

	@Override
	public  final boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the view itself, so a plain identity check matches them.
		return view == object;
	}
	
}
