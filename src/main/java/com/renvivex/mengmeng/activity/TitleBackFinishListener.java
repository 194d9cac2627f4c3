/*
 * Click listener set by setLeftCustomImageButtonTitleBarBack; a click finishes the activity with
 * the slide-out transition.
 */
package com.renvivex.mengmeng.activity;

import android.view.View;

final class TitleBackFinishListener implements View.OnClickListener {
	private BaseActivity activity;

	TitleBackFinishListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
