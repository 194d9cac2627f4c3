/*
 * When a popup closes, sets the activity's window alpha back to 1, undoing dimming applied through
 * backgroundAlpha.
 */
package com.renvivex.mengmeng.activity;

import android.widget.PopupWindow;

public final class PopupDismissListener  implements PopupWindow.OnDismissListener {

	private BaseActivity activity;
	
	public PopupDismissListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss() {
		activity.backgroundAlpha(1f);
	}
}
