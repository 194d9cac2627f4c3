/*
 * Popup dismiss listener whose onDismiss does nothing; the activity argument is not stored.
 */
package com.renvivex.mengmeng.activity.reg;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	PopupDismissListener(RegThirdActivity activity) {
	}
	
	@Override
	public void onDismiss () {
	}
}
