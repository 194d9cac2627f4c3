/*
 * Click handler that finishes the given ExitAlertDialog and does nothing else.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

final class ExitCancelListener implements View.OnClickListener {
	private ExitAlertDialog dialog;

	ExitCancelListener(ExitAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.finish();
	}
}
