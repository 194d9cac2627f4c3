/*
 * Click listener that closes the given DuiHuanAlertDialog by calling its finish method and does
 * nothing else.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.view.View.OnClickListener;

final class DialogCloseListener implements OnClickListener {
	private DuiHuanAlertDialog dialog;

	DialogCloseListener(final DuiHuanAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.finish();
	}
}
