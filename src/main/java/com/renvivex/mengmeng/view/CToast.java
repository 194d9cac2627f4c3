/*
 * Shows a short toast and cancels it after duration milliseconds; show must run on a thread with a
 * Looper, since new Handler() binds to the calling thread's looper.
 */
package com.renvivex.mengmeng.view;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 显示时长可按毫秒指定的 Toast。
 */
public class CToast {
	private final Toast toast;
	private final int duration;

	private CToast(Context context, String text, int duration) {
		toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		this.duration = duration;
	}

	public static CToast makeText(Context context, String text, int duration) {
		return new CToast(context, text, duration);
	}

	public void show() {
		toast.show();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, duration);
	}
}
