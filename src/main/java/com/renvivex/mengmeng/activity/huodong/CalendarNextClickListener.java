/*
 * Click handler that moves the given KCalendar forward by one month each time the view it is
 * attached to is tapped.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.renvivex.mengmeng.view.calendar.KCalendar;

final class CalendarNextClickListener implements View.OnClickListener {

    private final KCalendar calendar;

    CalendarNextClickListener(DatePickerPopup datePickerDialog, KCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View v) {
        calendar.nextMonth();//日历向后推一个月
    }

}
