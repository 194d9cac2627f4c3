/*
 * Runs once before the vote content field is next drawn: it enables the field and moves the cursor
 * to the end of its text.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.text.Selection;
import android.text.Spannable;
import android.view.ViewTreeObserver;

/**
 * @ClassName TextSelectOnPreDrawListener
 * @Description 文本预绘制监听器
 */
final class TextSelectOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	

	private ReleaseTouPiaoActivity activity;

	TextSelectOnPreDrawListener(ReleaseTouPiaoActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public boolean onPreDraw() {
		activity.voteContent.setEnabled(true);

		CharSequence text = activity.voteContent.getText();
		if (text instanceof Spannable) {
			Selection.setSelection((Spannable) text, text.length());
		}

		// Removing itself keeps this from running on every frame; returning false cancels this one
		// draw pass.
		activity.voteContent.getViewTreeObserver().removeOnPreDrawListener(this);
		return false;
	}
	
}
