/*
 * Moves the fragment's bannerPager forward one page, or back to page 0 from the last index. It
 * then reposts bannerRunnable on bannerHandler after 5000 ms, so it repeats until it is removed
 * from that handler.
 */
package com.renvivex.mengmeng.fragment;

/**
 * 
 * bannerPager 自动滚动
 * 
 *
 */
final class BannerAutoScroll implements Runnable {
	
	// 活动界面
	private HuodongFragment activity;
	
	// 构造方法
	BannerAutoScroll (HuodongFragment fragment) {
		activity = fragment;
	}
	
	// 自动滚动实现部分
	@Override
	public final void run() {
		int lastIndex = activity.bannerPager.getCurrentItem();
		if (lastIndex + 1 >= activity.bannerPager.getAdapter().getCount()) {
			// 已到最后一页时跳回第一页
			activity.bannerPager.setCurrentItem(0);
		} else {
			activity.bannerPager.setCurrentItem(lastIndex + 1);
		}
		// 延时 5s 后再次执行滚动
		activity.bannerHandler.postDelayed(activity.bannerRunnable, 5000);
	}

}
