/*
 * Starts the release screen's camera capture from the picture popup through
 * popup.activity.openCamera, then closes the popup.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

/**
 * @ClassName TakePhotoClickListener
 * @Description 拍照点击监听器
 */
final class TakePhotoClickListener implements View.OnClickListener {
	
	private SelectPicturePopup popup;
	
	TakePhotoClickListener(SelectPicturePopup _popup) {
		this.popup = _popup;
	}

	@Override
	public void onClick(View v) {
		// 开启拍照功能
		popup.activity.openCamera();
		popup.dismiss();
	}
	
}
