/*
 * Advances JiZhanFragment's banner pager by one page and reschedules host.bannerTask five seconds
 * later, wrapping to the first page after the last.
 */
package com.renvivex.mengmeng.fragment;

final class AutoScrollRunnable implements Runnable {
    private JiZhanFragment host;

    AutoScrollRunnable(JiZhanFragment host) {
	this.host = host;
    }

    public final void run() {
	int i = host.bannerPager.getCurrentItem()
		+ 1;
	// With 3 pages, item 2 gives 3, which reaches the count, so the pager jumps back to page 0.
	if (i >= host.bannerPager.getAdapter().getCount()){
		host.bannerPager.setCurrentItem(0);
	} else {
		host.bannerPager.setCurrentItem(i);
	}
	host.bannerHandler.postDelayed(host.bannerTask, 5000L);
    }
}
