/*
 * Click listener set by setLeftImageButtonTitleBarLine; a click on that button finishes the
 * activity.
 */
package com.renvivex.mengmeng.activity;

import android.view.View;

final class TitleLineFinishListener implements View.OnClickListener {
	private BaseActivity activity;

	TitleLineFinishListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
