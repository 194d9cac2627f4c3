/*
 * Pages a fixed list of prebuilt views for PhotoActivity. Each page's key object is the view
 * itself, which is added to the pager on instantiate and removed on destroy.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

// 图片适配器
final class PhotoPagerAdapter extends PagerAdapter {
	/**
	 * Size of the list taken once in the constructor, so later changes to the list are not seen
	 * until a new adapter is built; a null list gives zero pages.
	 */
	private int count; 
	private ArrayList<View> views;

	public PhotoPagerAdapter(PhotoActivity activity, ArrayList<View> viewList) {
		this.views = viewList;
		this.count = (viewList == null ? 0 : viewList.size());
	}

	public final void destroyItem(View container, int position,
			Object object) {
		((ViewPager) container).removeView(this.views.get(position
				% this.count));
	}

	public final void finishUpdate(View view) {
	}

	public final int getCount() {
		return this.count;
	}

	public final int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the pager treats every page
		// as gone and rebuilds it.
		return -2;
	}

	public final Object instantiateItem(View container, int position) {
		// Any exception from addView is swallowed, and the same view is still returned as the page
		// key.
		try {
			((ViewPager) container).addView(this.views.get(position
					% this.count), 0);
		} catch (Exception e) {
		}
		return this.views.get(position % this.count);
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
