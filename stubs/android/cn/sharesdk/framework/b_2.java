/*
 * Stand-in for the charts library's density helper, filed under cn.sharesdk.framework.b_2:
 * dip to pixels with the context's display density.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class b_2 {
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
