/*
 * Click handler that steps the given KCalendar back by one month on every click, delegating
 * entirely to its lastMonth method.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.renvivex.mengmeng.view.calendar.KCalendar;

final class CalendarLastMonthListener implements View.OnClickListener {
	private final KCalendar calendar;
	
	CalendarLastMonthListener(DatePickerPopup datePickerPopup, KCalendar kc) {
		calendar = kc;
	}
	
	@Override
	public final void onClick(View v) {
		calendar.lastMonth();
	}
	
}
