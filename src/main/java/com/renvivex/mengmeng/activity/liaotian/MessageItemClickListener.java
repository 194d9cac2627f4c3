/*
 * Handles taps on the system-message list: any row opens DuiZhanJiLuActivity through
 * activity.launch and then finishes the current activity, so Back does not return to it.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.view.View;
import android.widget.AdapterView;

import com.renvivex.mengmeng.activity.geren.DuiZhanJiLuActivity;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {
	private XiTongXiaoXiActivity activity;

	MessageItemClickListener(XiTongXiaoXiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			activity.items.get(position);
			activity.launch(DuiZhanJiLuActivity.class);
			activity.finish();

		} catch (ClassCastException e) {
			e.printStackTrace();
		}

	}
}
