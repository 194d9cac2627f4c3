/*
 * Offers static date helpers: a calendar-day count between two dates, plus formatting and parsing
 * through SimpleDateFormat with the default locale and time zone.
 */
package com.renvivex.mengmeng.team;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 日期相关的操作的工具类
 */
public final class DateUtil {

	private static TimeZone UTC = TimeZone.getTimeZone("UTC");

	/**
	 * Counts days as the day-of-year difference plus the length of each year crossed, ignoring
	 * time of day. For example, the last day of a 365-day year to the first day of the next gives
	 * 1 - 365 + 365 = 1. from's year must not come after to's.
	 */
	public static int daysBetween(Date from, Date to) {
		Calendar fromCal = new GregorianCalendar();
		fromCal.setTime(from);
		Calendar toCal = new GregorianCalendar();
		toCal.setTime(to);

		int fromDay = fromCal.get(Calendar.DAY_OF_YEAR);
		int toDay = toCal.get(Calendar.DAY_OF_YEAR);

		int fromYear = fromCal.get(Calendar.YEAR);
		int toYear = toCal.get(Calendar.YEAR);

		int days = toDay - fromDay;
		if (fromYear != toYear) {
			do {
				days += fromCal.getActualMaximum(Calendar.DAY_OF_YEAR);
				// 当前这一年的最大天数
				fromCal.add(Calendar.YEAR, 1);
			} while (fromCal.get(Calendar.YEAR) != toYear);
		}

		return days;
	}

	public static String formatTime(long time) {
		return formatTime(time, "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatTime(long time, String format) {
		return new SimpleDateFormat(format).format(new Date(time));
	}

	public static String formatNow(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	/**
	 * Returns null when str cannot be parsed with the given pattern.
	 */
	public static Date parseDate(String str, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date date = null;
		try {
			date = sdf.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
}
