package com.renvivex.mengmeng.view.waterfall;

import android.view.View;
import android.widget.Adapter;

/**
 * 瀑布流列表（XListView）和它的条目点击监听。
 */
public interface PLA_AdapterView<T extends Adapter> {

	T getAdapter();

	interface OnItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}
}
