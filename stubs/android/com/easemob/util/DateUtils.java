/*
 * Stand-in for the chat SDK's date helper: the time of a conversation's last message as the
 * conversation list shows it, in the app's own format "yyyy/MM/dd HH:mm".
 */
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	public static String getTimestampString(Date date) {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date);
	}
}
