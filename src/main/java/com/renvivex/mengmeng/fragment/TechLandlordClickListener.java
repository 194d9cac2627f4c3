/*
 * Click handler for a ranked avatar: it opens JiShuDiZhuYeActivity through the fragment, passing
 * the stored number as a string extra.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;

/**
 * 点击排行的头像查看详情
 *
 */
final class TechLandlordClickListener implements View.OnClickListener {
	private GalleryFragment activity;
	/**
	 * Holds the entry's rank, not its list position.
	 */
	private int position;

	public TechLandlordClickListener(GalleryFragment activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.openActivityWithExtra(JiShuDiZhuYeActivity.class,
				String.valueOf(position));
	}

}
