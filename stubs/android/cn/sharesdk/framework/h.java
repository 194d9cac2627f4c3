/*
 * Stand-in for the social sign-in SDK's initialisation (cn.sharesdk): nothing to set up here.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class h {
	/** init */
	public static void a(Context context) {
	}
}
