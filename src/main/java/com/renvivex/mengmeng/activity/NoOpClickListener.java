/*
 * Click listener that ignores both the activity it is given and every click.
 */
package com.renvivex.mengmeng.activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	NoOpClickListener(BaseActivity activity) {
	}

	public final void onClick(View v) {
	}
}
