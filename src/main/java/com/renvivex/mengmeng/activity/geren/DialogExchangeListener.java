/*
 * Click listener that finishes the given DuiHuanAlertDialog and then uses that same dialog to
 * launch DuiHuanActivity.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.view.View.OnClickListener;

final class DialogExchangeListener implements OnClickListener {
	private DuiHuanAlertDialog dialog;

	DialogExchangeListener(final DuiHuanAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.finish();
		dialog.launch(DuiHuanActivity.class);
	}
}
