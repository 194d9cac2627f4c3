/*
 * Opens the detail screen for a tapped item, taking it from dataList at one below the clicked
 * position. Position 1 opens dataList's first item.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.view.View;

import com.renvivex.mengmeng.view.waterfall.PLA_AdapterView;

final class YingXiangItemClickListener implements PLA_AdapterView.OnItemClickListener {
	private GengXinActivity activity;
	
	YingXiangItemClickListener(GengXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(PLA_AdapterView<?> parent, View v, int position, long id) {
		activity.launch(YingXiangDetailActivity.class, activity.dataList.get(position - 1));
	}
}
