/*
 * Stand-in for the chat SDK's other log class (com.easemob.util.EMLog), the same log under more names.
 */
package com.easemob.util;

public class EMLog extends com.easemob.log.EMLog {
	public static void log(String tag, String message) {
		d(tag, message);
	}

	public static void debug(String tag, String message) {
		d(tag, message);
	}

	public static void error(String tag, String message) {
		e(tag, message);
	}
}
