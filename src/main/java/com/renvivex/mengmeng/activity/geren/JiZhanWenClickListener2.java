/*
 * Click listener that QiuMiQuanAdapter sets on a shared article's content area. A click opens
 * JiZhanWenActivity through the adapter's activity and passes the Article object itself.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.view.View.OnClickListener;

import com.renvivex.mengmeng.activity.jizhan.JiZhanWenActivity;
import com.renvivex.mengmeng.model.Article;

final class JiZhanWenClickListener2 implements OnClickListener {
	private QiuMiQuanAdapter adapter;
	private final Article item;

	JiZhanWenClickListener2(QiuMiQuanAdapter adapter, Article item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(final View view) {
		adapter.activity.launch(JiZhanWenActivity.class, item);
	}
}
