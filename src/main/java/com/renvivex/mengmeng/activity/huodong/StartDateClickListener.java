/*
 * Opens a DatePickerPopup anchored on the activity's start-date view with the flag "startDate";
 * the popup shows itself from its constructor.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

final class StartDateClickListener implements View.OnClickListener {
	private HuoDongDateActivity activity;

	StartDateClickListener(HuoDongDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new DatePickerPopup(activity, this.activity, activity.startDateView,
				"startDate");
	}
}
