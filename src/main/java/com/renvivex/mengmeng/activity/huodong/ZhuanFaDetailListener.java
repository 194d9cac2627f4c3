/*
 * Opens a chooser for an image from external media; the popup's activity gets the pick back under
 * request code 1, and the popup closes right after the launch.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选择图片点击监听器：结果由 ReleaseTouPiaoActivity 的请求码 1 接收
 */
final class ZhuanFaDetailListener implements View.OnClickListener {

	private SelectPicturePopup popup;

	ZhuanFaDetailListener(SelectPicturePopup _popup) {
		this.popup = _popup;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		popup.activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
		popup.dismiss();
	}

}
