/*
 * Reacts to a tap on a calendar day. A day from an adjacent month pages the calendar there, and a
 * day in the shown month becomes the single highlighted day, stored as the selection.
 */
package com.renvivex.mengmeng.activity.huodong;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.view.calendar.KCalendar;
import com.renvivex.mengmeng.view.calendar.KCalendar.OnCalendarClickListener;

/**
 * 监听所选中的日期
 */
final class CalendarDayClickListener implements OnCalendarClickListener {
	private DatePickerPopup popup;
	private final KCalendar calendar;

	CalendarDayClickListener(DatePickerPopup popup2, KCalendar calendar2) {
		this.popup = popup2;
		this.calendar = calendar2;
	}

	@Override
	public final void onCalendarClick(int row, int col, String date) {
		// The month is the text between the first and last "/", so "2014/04/01" gives 4.
		int month = Integer.parseInt(date.substring(
				date.indexOf("/") + 1, date.lastIndexOf("/")));

		// The -11 cases handle the year wrap: with month 1 shown, a tapped day in month 12 gives
		// 1-12 = -11 and goes back; with month 12 shown, a tapped day in month 1 gives 1-12 = -11
		// in the next check and goes forward.
		if (calendar.getCalendarMonth() - month == 1
				|| calendar.getCalendarMonth() - month == -11) {
			// 跳转到上月
			calendar.lastMonth();

		} else if (month - calendar.getCalendarMonth() == 1
				|| month - calendar.getCalendarMonth() == -11) {
			calendar.nextMonth();

		} else {
			// Clearing every highlight first keeps exactly one day marked.
			calendar.removeAllBgColor();
			calendar.setCalendarDayBgColor(date,
					R.drawable.calendar_date_focused);
			// Stored on the activity, where DatePickerPopup reads it to reopen on that date's
			// month.
			popup.activity.selectedDate = date;
		}
	}

}
