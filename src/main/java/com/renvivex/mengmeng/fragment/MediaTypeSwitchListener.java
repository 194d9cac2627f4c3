/*
 * Click handler for one media-type choice: it moves the gallery fragment's pager to its tab,
 * closes the popup if one is showing, then sets the title for that tab.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;

final class MediaTypeSwitchListener implements View.OnClickListener {
	// item对应的索引
	private int tabIndex;
	private GalleryFragment activity;

	public MediaTypeSwitchListener(GalleryFragment activity, int index) {
		this.activity = activity;
		tabIndex = 0;
		tabIndex = index;
	}

	public void onClick(View view) {
		activity.viewPager.setCurrentItem(tabIndex);
		if (activity.popupWindow != null)
			activity.popupWindow.dismiss();

		// Only indices 0 and 1 set a title; any other index keeps the current one.
		switch (tabIndex) {
		case 0:
			activity.titleCenterView.setText("图片");

			break;

		case 1:
			activity.titleCenterView.setText("影像");
			break;
		default:
			break;
		}
	}
}
