/*
 * Stand-in for the charts library's density helper, filed under cn.sharesdk.framework.b_2:
 * dip to pixels with the context's display density, as the app's a_2.a(Context, float).
 */
package cn.sharesdk.framework;

import android.content.Context;

import com.easemob.b.a_2;

public class b_2 {
	public static int dip2px(Context context, float dp) {
		return a_2.a(context, dp);
	}
}
