/*
 * Closes the picture-selection popup when its cancel entry is clicked, so no photo source is
 * chosen and nothing is opened.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

/**
 * @ClassName CancelClickListener
 * @Description 取消点击监听器
 */
final class CancelClickListener implements View.OnClickListener {
	
	private SelectPicturePopup popup;
	
	CancelClickListener(SelectPicturePopup _popup) {
		this.popup = _popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
