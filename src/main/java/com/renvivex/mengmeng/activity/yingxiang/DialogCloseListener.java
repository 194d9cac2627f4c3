/*
 * Dismisses the SelectPhotoPopup it was given whenever its view is clicked, keeping no other
 * state.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
	
	private SelectPhotoPopup	dialog;
	
	DialogCloseListener (SelectPhotoPopup dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick (View v) {
		dialog.dismiss ();
	}
}
