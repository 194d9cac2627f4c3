/*
 * Takes clicks and does nothing; setting it as a listener makes the view clickable, so taps stop
 * at that view.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

	EmptyClickListener(FaQiHuoDongActivity activity) {
	}

	@Override
	public void onClick(View v) {
		// nothing
	}

}
