/*
 * Closes FaQiHuoDongActivity's album dialog on click without starting anything; albumDialog must
 * already exist when the click arrives.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

/**
 * 关闭相册对话框的点击监听
 */
final class DismissAlbumDialogListener implements View.OnClickListener {

    private FaQiHuoDongActivity activity;

    DismissAlbumDialogListener(FaQiHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.albumDialog.dismiss();
    }
}
