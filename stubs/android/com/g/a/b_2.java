/*
 * Stand-in for the analytics agent BaseActivity reports its screens to: it records nothing.
 */
package com.g.a;

import android.app.Activity;

public class b_2 {
	/** screen started */
	public static void a(Activity activity) {
	}

	/** screen resumed */
	public static void b(Activity activity) {
	}
}
