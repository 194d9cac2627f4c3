/*
 * Bottom-anchored popup that shows a calendar, dims the activity behind it, and opens on the
 * activity's selected date when one exists. All the work happens in the constructor: the window is
 * set up and shown, then the month title, calendar and buttons are wired to listeners that share
 * this popup and the calendar view. Day taps store the choice in activity.selectedDate. The
 * confirm button gets the flag passed in; the start and end date listeners pass "startDate" or
 * "endDate".
 */
package com.renvivex.mengmeng.activity.huodong;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.PopupDismissListener;
import com.renvivex.mengmeng.view.calendar.KCalendar;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期选择弹窗
 * 
 */
public final class DatePickerPopup extends PopupWindow {

	/**
	 * This is a package field so the listeners can reach selectedDate and other activity state
	 * through the popup.
	 */
	HuoDongDateActivity activity;

	public DatePickerPopup(HuoDongDateActivity activity2, Context context,
			View parent, String flag) {
		this.activity = activity2;
		View view = View.inflate(context, R.layout.popup_calendar, null);
		KCalendar calendarView;// 自定义的日历控件
		Button enterButton;// 确认按钮
		TextView yearTextView;

		this.setAnimationStyle(R.style.popwin_anim_style);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// PopupWindow needs a non-null background for outside touches to dismiss it on older
		// Android releases.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		// 窗口关闭事件
		this.setOnDismissListener(new PopupDismissListener(activity));

		// 设置窗口显示位置
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		// 设置背景层透明度
		activity.backgroundAlpha(0.5f);
		this.update();

		// 初始化
		yearTextView = (TextView) view
				.findViewById(R.id.popupwindow_calendar_month);
		calendarView = (KCalendar) view.findViewById(R.id.popupwindow_calendar);
		enterButton = (Button) view
				.findViewById(R.id.popupwindow_calendar_bt_enter);

		// At first the title shows the calendar's own current year and month; it is replaced below
		// when a date is already selected.
		yearTextView.setText(calendarView.getCalendarYear() + "年"
				+ calendarView.getCalendarMonth() + "月");

		// selectedDate is parsed as year/month/day, so "2014/04/01" yields year 2014 and month 4.
		if (activity.selectedDate != null) {
			// 已选中的日期
			int year_c = Integer.parseInt(activity.selectedDate.substring(0,
					activity.selectedDate.indexOf("/")));
			int month_c = Integer.parseInt(activity.selectedDate.substring(
					activity.selectedDate.indexOf("/") + 1,
					activity.selectedDate.lastIndexOf("/")));

			yearTextView.setText(year_c + "年" + month_c + "月");
			// 切换到被选中日期的月份
			calendarView.showCalendar(year_c, month_c);
			calendarView.setCalendarDayBgColor(activity.selectedDate,
					R.drawable.calendar_date_focused);

		}

		// 设置事件个标记日期集合
		List<String> list = new ArrayList<String>();
		// The marked days are fixed here rather than taken from the activity.
		list.add("2014/04/01");
		list.add("2014/04/02");
		calendarView.addMarks(list, 0);

		// 监听所选中的日期
		calendarView.setOnCalendarClickListener(new CalendarDayClickListener(
				this, calendarView));
		// 监听当前月份
		calendarView
				.setOnCalendarDateChangedListener(new CalendarTitleListener(
						this, yearTextView));

		// 上月监听按钮
		RelativeLayout lastLayout = (RelativeLayout) view
				.findViewById(R.id.popupwindow_calendar_last_month);
		// The previous-month and next-month buttons share the same calendarView with the day
		// listener, so both ways of paging move one calendar.
		lastLayout
				.setOnClickListener(new CalendarLastMonthListener(this,
						calendarView));

		// 下月监听按钮
		RelativeLayout nextLayout = (RelativeLayout) view
				.findViewById(R.id.popupwindow_calendar_next_month);
		nextLayout
				.setOnClickListener(new CalendarNextClickListener(this,
						calendarView));
		// 确定按钮
		enterButton.setOnClickListener(new DateConfirmClickListener(this, flag));
	}

}
