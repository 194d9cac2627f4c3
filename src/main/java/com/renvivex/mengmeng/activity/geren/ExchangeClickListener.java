/*
 * Click listener for a brand row's exchange button, which opens DuiHuanAlertDialog through the
 * adapter's PinPaiActivity.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.view.View.OnClickListener;

final class ExchangeClickListener implements OnClickListener {
	private PinPaiAdapter adapter ;

	ExchangeClickListener(final PinPaiAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View view) {
		adapter.activity.launch(DuiHuanAlertDialog.class);
	}
}
