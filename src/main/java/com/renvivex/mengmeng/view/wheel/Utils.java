package com.renvivex.mengmeng.view.wheel;

import android.content.Context;

/** 滚轮用的尺寸换算 */
public final class Utils {

	private Utils() {
	}

	/** dp 转 px */
	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
