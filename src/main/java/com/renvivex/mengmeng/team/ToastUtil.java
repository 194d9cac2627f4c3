/*
 * Shows toasts only while the static enabled flag is true. showToastOnUi wraps the message in a
 * ToastTask posted through runOnUiThread. showShortToast and showLongToast call Toast directly on
 * the caller's thread, differing only in duration.
 */
package com.renvivex.mengmeng.team;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 显示提示框。
 * 
 */
public final class ToastUtil {

	// 是否显示Toast
	private static boolean enabled = true;

	/**
	 * 执行UI线程
	 */
	public static void showToastOnUi(Activity activiy, CharSequence message) {
		if (enabled) {
			activiy.runOnUiThread(new ToastTask(activiy, message));
		}
	}

	/**
	 * 显示短时间提示框.若此刻非UI线程，可传入Activity执行
	 */
	public static void showShortToast(Context context, CharSequence message) {
		if (enabled) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 显示长时间提示框.若此刻非UI线程，可传入Activity执行
	 */
	public static void showLongToast(Context context, CharSequence message) {
		if (enabled) {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}
}
