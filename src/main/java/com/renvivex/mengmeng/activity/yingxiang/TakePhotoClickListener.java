/*
 * Camera choice of SelectPhotoPopup: asks the activity to take a photo, then dismisses the popup.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.view.View;

final class TakePhotoClickListener implements View.OnClickListener {
    private SelectPhotoPopup popup;

    TakePhotoClickListener(SelectPhotoPopup popup) {
	this.popup = popup;
    }

    public final void onClick(View view) {
		popup.activity.takePhoto();
		popup.dismiss();
    }
}
