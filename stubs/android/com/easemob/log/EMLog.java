/*
 * Stand-in for the chat SDK's log (com.easemob.log.EMLog): writes to android.util.Log.
 */
package com.easemob.log;

import android.util.Log;

public class EMLog {
	public static void d(String tag, String message) {
		Log.d(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}

	public static void w(String tag, String message) {
		Log.w(tag, message);
	}
}
