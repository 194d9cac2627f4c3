/*
 * Starts ImgFileListActivity for a result with request code 2, then closes the album dialog. The
 * picked images return to FaQiHuoDongActivity under that code, which tells this result apart from
 * the camera's code 5.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.view.choisemorepictures.ImgFileListActivity;

/**
 * 从相册选择图片点击监听
 */
final class PickAlbumClickListener implements View.OnClickListener {

    private FaQiHuoDongActivity activity;

    PickAlbumClickListener(FaQiHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, ImgFileListActivity.class);
        activity.startActivityForResult(intent, 2);
        activity.albumDialog.dismiss();
    }
}
