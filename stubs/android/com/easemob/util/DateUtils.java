/*
 * Stand-in for the chat SDK's date helper: a date as a time text, in the format its caller
 * (geren/QiuMiQuanAdapter) reads activity dates in; no date (one that did not parse) is no text.
 */
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	public static String getTimestampString(Date date) {
		return date == null ? "" : new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date);
	}
}
