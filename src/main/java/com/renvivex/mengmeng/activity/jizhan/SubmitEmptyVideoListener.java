/*
 * On click, ends RecordVideoActivity with RESULT_OK and an empty "videoPath" extra, letting the
 * caller go on without any recorded video.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 提交空视频监听器
 *
 */
final class SubmitEmptyVideoListener implements View.OnClickListener {
    private RecordVideoActivity activity;

    SubmitEmptyVideoListener(RecordVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        Intent data = new Intent(activity, WriteJiZhanWenActivity.class);
        data.putExtra("videoPath", "");
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
