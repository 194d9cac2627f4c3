/*
 * Closes the detail screen by finishing the activity given at construction whenever the bound view
 * is clicked.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	private HuoDongDetailFaQiRenActivity activity;

	CloseClickListener(HuoDongDetailFaQiRenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();

	}

}
