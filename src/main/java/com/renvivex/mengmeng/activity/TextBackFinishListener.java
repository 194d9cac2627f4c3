/*
 * Click listener attached by both text back helpers; it finishes the activity with BaseActivity's
 * slide-out transition.
 */
package com.renvivex.mengmeng.activity;

import android.view.View;

final class TextBackFinishListener implements View.OnClickListener {
	private BaseActivity activity;

	TextBackFinishListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
