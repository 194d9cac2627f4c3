/*
 * Click listener that finishes the given activity, playing BaseActivity's closing slide
 * transition.
 */
package com.renvivex.mengmeng.activity;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
	private BaseActivity activity;

	FinishOnClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
