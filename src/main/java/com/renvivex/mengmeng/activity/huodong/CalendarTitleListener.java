/*
 * Keeps a calendar's title label in step with the calendar: whenever the shown year or month
 * changes, the label is rewritten.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.widget.TextView;

import com.renvivex.mengmeng.view.calendar.KCalendar.OnCalendarDateChangedListener;

final class CalendarTitleListener implements OnCalendarDateChangedListener {
    private final TextView calendarTitle;

    CalendarTitleListener(DatePickerPopup dateDialog, TextView calendarTitle) {
        this.calendarTitle = calendarTitle;
    }

    @Override
    public final void onCalendarDateChanged(int year, int month) {
        // The month is appended as given, with no zero padding.
        this.calendarTitle.setText(new StringBuilder(String.valueOf(year)).append("年").append(month).append("月").toString());
    }
}
