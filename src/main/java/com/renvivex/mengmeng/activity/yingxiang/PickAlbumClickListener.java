package com.renvivex.mengmeng.activity.yingxiang;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks an image from the album; ReleaseActivity gets it back under request code 1 and crops it.
 */
final class PickAlbumClickListener implements View.OnClickListener {
	private SelectPhotoPopup popup;

	PickAlbumClickListener(SelectPhotoPopup popup) {
		this.popup = popup;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		popup.activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
		popup.dismiss();
	}
}
