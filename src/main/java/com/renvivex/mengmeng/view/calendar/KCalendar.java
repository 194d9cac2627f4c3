package com.renvivex.mengmeng.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 月历控件：一行星期标题和 6 行 7 列的日期格（周日开头），含上月末和下月初的日子。日期写作
 * "yyyy/MM/dd"。点一格时把行、列和日期交给 OnCalendarClickListener；翻月时通知
 * OnCalendarDateChangedListener。
 */
public class KCalendar extends LinearLayout {

	/** 点日期格的监听 */
	public interface OnCalendarClickListener {
		void onCalendarClick(int row, int col, String dateFormat);
	}

	/** 显示的月份改变的监听 */
	public interface OnCalendarDateChangedListener {
		void onCalendarDateChanged(int year, int month);
	}

	private static final int ROWS = 6;
	private static final int COLS = 7;
	private static final String WEEK = "日一二三四五六";

	private final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
	private final TextView[][] cells = new TextView[ROWS][COLS];
	private final String[][] dates = new String[ROWS][COLS];
	private final Map<String, Integer> bgColors = new HashMap<String, Integer>();
	private final Map<String, Integer> marks = new HashMap<String, Integer>();
	private int calendarYear;
	private int calendarMonth;
	private OnCalendarClickListener clickListener;
	private OnCalendarDateChangedListener dateChangedListener;

	public KCalendar(Context context) {
		this(context, null);
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout header = new LinearLayout(context);
		for (int col = 0; col < COLS; col++) {
			header.addView(newCell(context, String.valueOf(WEEK.charAt(col))));
		}
		addView(header);
		for (int row = 0; row < ROWS; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int col = 0; col < COLS; col++) {
				final int r = row;
				final int c = col;
				cells[row][col] = newCell(context, "");
				cells[row][col].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clickListener != null) {
							clickListener.onCalendarClick(r, c, dates[r][c]);
						}
					}
				});
				line.addView(cells[row][col]);
			}
			addView(line);
		}
		Calendar today = Calendar.getInstance();
		showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
	}

	private static TextView newCell(Context context, String text) {
		TextView cell = new TextView(context);
		cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 12, 0, 12);
		cell.setText(text);
		return cell;
	}

	public int getCalendarYear() {
		return calendarYear;
	}

	public int getCalendarMonth() {
		return calendarMonth;
	}

	/** 显示某年某月（月份 1 到 12） */
	public void showCalendar(int year, int month) {
		calendarYear = year;
		calendarMonth = month;
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(year, month - 1, 1);
		day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				dates[row][col] = format.format(day.getTime());
				TextView cell = cells[row][col];
				cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
				cell.setTextColor(day.get(Calendar.MONTH) == month - 1 ? Color.BLACK : Color.LTGRAY);
				cell.setTypeface(null, marks.containsKey(dates[row][col]) ? Typeface.BOLD : Typeface.NORMAL);
				Integer bg = bgColors.get(dates[row][col]);
				if (bg != null) {
					cell.setBackgroundResource(bg);
				} else {
					cell.setBackgroundColor(Color.TRANSPARENT);
				}
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	/** 给某天的格子设背景 */
	public void setCalendarDayBgColor(String date, int resId) {
		bgColors.put(date, resId);
		showCalendar(calendarYear, calendarMonth);
	}

	/** 去掉所有格子的背景 */
	public void removeAllBgColor() {
		bgColors.clear();
		showCalendar(calendarYear, calendarMonth);
	}

	/** 标记一些日期（粗体显示） */
	public void addMarks(List<String> dateList, int id) {
		for (String date : new ArrayList<String>(dateList)) {
			marks.put(date, id);
		}
		showCalendar(calendarYear, calendarMonth);
	}

	public void lastMonth() {
		changeMonth(-1);
	}

	public void nextMonth() {
		changeMonth(1);
	}

	private void changeMonth(int delta) {
		Calendar month = Calendar.getInstance();
		month.clear();
		month.set(calendarYear, calendarMonth - 1 + delta, 1);
		showCalendar(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
		if (dateChangedListener != null) {
			dateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
		}
	}

	public void setOnCalendarClickListener(OnCalendarClickListener listener) {
		clickListener = listener;
	}

	public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
		dateChangedListener = listener;
	}
}
