/*
 * Starts the system camera through ACTION_IMAGE_CAPTURE with request code 5, then closes the
 * camera dialog. The camera's result comes back to FaQiHuoDongActivity under code 5.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 拍照点击监听2
 */
final class TakePhotoClickListener2 implements View.OnClickListener {

    private FaQiHuoDongActivity activity;

    TakePhotoClickListener2(FaQiHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, 5);
        activity.cameraDialog.dismiss();
    }
}
