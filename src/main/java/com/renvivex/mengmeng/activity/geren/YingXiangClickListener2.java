/*
 * Click listener that QiuMiQuanAdapter sets on an image item's content area. A click opens
 * YingXiangDetailActivity through the adapter's activity, passing the YingXiangItem object as the
 * launch argument.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.view.View.OnClickListener;

import com.renvivex.mengmeng.activity.yingxiang.YingXiangDetailActivity;
import com.renvivex.mengmeng.model.YingXiangItem;

final class YingXiangClickListener2 implements OnClickListener {
	private QiuMiQuanAdapter adapter;
	private final YingXiangItem item;

	YingXiangClickListener2(QiuMiQuanAdapter adapter, YingXiangItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(final View view) {
		adapter.activity.launch(YingXiangDetailActivity.class, item);
	}
}
