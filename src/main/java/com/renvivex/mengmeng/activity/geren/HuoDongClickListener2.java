/*
 * Click listener for a shared activity row in QiuMiQuanAdapter. It opens one of two detail screens
 * and passes the item's getTheme value as a string.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.view.View.OnClickListener;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.huodong.HuoDongDetailActivity;
import com.renvivex.mengmeng.activity.huodong.HuoDongDetailFaQiRenActivity;
import com.renvivex.mengmeng.model.Settings;

final class HuoDongClickListener2 implements OnClickListener {
	private QiuMiQuanAdapter adapter;
	private final Settings item;

	HuoDongClickListener2(QiuMiQuanAdapter adapter, Settings item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(final View view) {
		// If the signed-in userId equals getFontSize as text, as 7 matches "7", the organiser
		// screen opens; otherwise the ordinary detail screen opens.
		if (MainActivity.userId.equals(item.getFontSize() + "")) {
			/* 活动发起人 */
			adapter.activity.launch(HuoDongDetailFaQiRenActivity.class,
					item.getTheme() + "");
		} else {/* 非发起人 */
			adapter.activity.launch(HuoDongDetailActivity.class,
					item.getTheme() + "");
		}
	}
}
