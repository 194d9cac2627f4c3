/*
 * Stand-in for the chat SDK's log helper.
 */
package com.easemob.i;

import android.util.Log;

public class c_2 {
	public static void a(String tag, String message) {
		Log.d(tag, message);
	}
}
