/*
 * Closes FaQiHuoDongActivity's camera dialog on click without starting anything; cameraDialog must
 * already exist when the click arrives.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

/**
 * 关闭拍照对话框的点击监听
 */
final class DismissCameraDialogListener implements View.OnClickListener {

    private FaQiHuoDongActivity activity;

    DismissCameraDialogListener(FaQiHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cameraDialog.dismiss();
    }
}
