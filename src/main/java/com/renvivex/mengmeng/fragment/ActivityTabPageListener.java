/*
 * Keeps the fragment's center title in step with its ViewPager. Selecting page 0 to 3 sets that
 * page's title text, and any other index leaves the title unchanged. The two scroll callbacks are
 * required by the interface and do nothing.
 */
package com.renvivex.mengmeng.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class ActivityTabPageListener implements OnPageChangeListener {
	
	private HuodongFragment owner;
	ActivityTabPageListener(HuodongFragment huodongFragment) {
		this.owner = huodongFragment;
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
			owner.titleCenterView.setText("活动");
			break;
		case 1:
			owner.titleCenterView.setText("我发起的");
			break;
		case 2:
			owner.titleCenterView.setText("我参与的");
			break;
		case 3:
			owner.titleCenterView.setText("历史");
			break;
		}
	}
}
