/*
 * Confirms a date choice in the picker popup. It dismisses the popup, falls back to today's date
 * as yyyy/MM/dd when a_2.j reports true for the activity's selectedDate, and writes the date into
 * the start-date or end-date field depending on type.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.renvivex.mengmeng.team.DateUtil;
import com.easemob.b.a_2;

final class DateConfirmClickListener implements View.OnClickListener {

    private DatePickerPopup dialog;
    private final String type;

    DateConfirmClickListener(DatePickerPopup dialog, String type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // fall back to today's date when nothing was picked
        if (a_2.j(dialog.activity.selectedDate)) {
            dialog.activity.selectedDate = DateUtil.formatNow("yyyy/MM/dd");
        }
        // Only the exact string "startDate" selects the start field, and any other type value
        // writes to the end-date field.
        if (type.equals("startDate")) {
            dialog.activity.startDateView.setText(dialog.activity.selectedDate);
        } else {
            dialog.activity.endDateView.setText(dialog.activity.selectedDate);
        }
    }
}
