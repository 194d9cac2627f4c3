/*
 * Runs once, just before commentContent is next drawn: it enables the field, puts the cursor at
 * the end of its text, then unregisters itself.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.text.Selection;
import android.text.Spannable;
import android.view.ViewTreeObserver;

final class PreDrawSelectionListener implements ViewTreeObserver.OnPreDrawListener {
	private ReleaseActivity activity;

	PreDrawSelectionListener(ReleaseActivity activity) {
		this.activity = activity;
	}

	public final boolean onPreDraw() {
		this.activity.commentContent.setEnabled(true);
		CharSequence text = this.activity.commentContent.getText();
		// Only Spannable text can carry a selection; other text keeps its cursor as is.
		if ((text instanceof Spannable))
			Selection.setSelection((Spannable) text, text.length());
		this.activity.commentContent.getViewTreeObserver().removeOnPreDrawListener(this);
		// Returning false cancels this drawing pass; with the listener removed, the next pass
		// draws normally.
		return false;
	}
}
