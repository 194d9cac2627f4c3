/*
 * Hides the soft keyboard on any touch of the watched view.
 */
package com.renvivex.mengmeng.fragment;

import android.view.MotionEvent;
import android.view.View;

final class HideKeyboardTouchListener implements View.OnTouchListener {
    private ConversationFragment fragment;

    HideKeyboardTouchListener(ConversationFragment fragment) {
	this.fragment = fragment;
    }

    public final boolean onTouch(View view, MotionEvent event) {
	this.fragment.hideSoftKeyboard();
	// Returning false leaves the touch unconsumed, so the view still scrolls and handles clicks as
	// usual.
	return false;
    }
}
