/*
 * Opens a DatePickerPopup anchored on the activity's end-date view with the flag "endDate"; the
 * popup shows itself from its constructor.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

final class EndDateClickListener implements View.OnClickListener {
	private HuoDongDateActivity activity;

	EndDateClickListener(HuoDongDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new DatePickerPopup(activity, this.activity, activity.endDateView,
				"endDate");
	}
}
