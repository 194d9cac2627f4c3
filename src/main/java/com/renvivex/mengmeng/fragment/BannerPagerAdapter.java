/*
 * Supplies a fixed list of prebuilt views to a ViewPager. Each page is the view at its index: it
 * is added to the pager when instantiated and removed when destroyed. No state is saved or
 * restored, and the fragment argument is not kept.
 */
package com.renvivex.mengmeng.fragment;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter {
	
	private List<View> pages;
	
	public BannerPagerAdapter(HuodongFragment huodongFragment, ArrayList<View> pageItems){
		pages = pageItems;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity comparison
		// matches a page to its key.
		return view == object;
	}

	/** 
	 *  返回要滑动的VIew的个数 
	 */
	@Override
	public int getCount() {
		return pages.size();
	}

	/** 
	 * 实例化一个页卡 
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
