package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import com.renvivex.mengmeng.MyApp;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.StringConstants;

final class ExitConfirmListener implements View.OnClickListener {

	private ExitAlertDialog dialog;

	ExitConfirmListener(ExitAlertDialog alertDialog) {
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View v) {
		// Both saved credentials are overwritten and the chat account logged out before the dialog
		// finishes and the app closes.
		AppManager.putPreference(dialog.mContext, StringConstants.KEY_USERNAME,
				"");
		AppManager.putPreference(dialog.mContext, StringConstants.KEY_PASSWORD,
				"");
		MyApp.getInstance().logout(null);
		dialog.finish();
		this.dialog.closeApp();
	}
}
