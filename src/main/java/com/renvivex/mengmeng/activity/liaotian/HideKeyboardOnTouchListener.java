/*
 * Touch listener that hides the soft keyboard from the focused view's window whenever the activity
 * window's soft-input mode is not exactly SOFT_INPUT_STATE_HIDDEN.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;

/**
 * 触屏时隐藏键盘
 * 
 */
final class HideKeyboardOnTouchListener implements View.OnTouchListener {
	private ContactlistActivity activity;

	HideKeyboardOnTouchListener(ContactlistActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		if (activity.getWindow().getAttributes().softInputMode != LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			// With no focused view there is no window token to pass, so nothing is hidden.
			if (activity.getCurrentFocus() != null) {
				activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

		// Returning false leaves the touch unconsumed, so the touched view still handles it as
		// usual.
		return false;
	}
}
