/*
 * Controls recording by touch on RecordVideoActivity. Pressing down starts a recording with a
 * RecordFinishListener attached, and lifting stops it. A recording whose time count is above 1 is
 * returned to the caller as "videoPath" with RESULT_OK and the activity finishes. A shorter one
 * only shows a toast and leaves the activity open.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.renvivex.mengmeng.team.ToastUtil;

/**
 * Touch监听器
 *
 */
final class RecordTouchListener implements View.OnTouchListener {
    RecordVideoActivity activity;

    RecordTouchListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下
            activity.recorderView.record(new RecordFinishListener(RecordTouchListener.this));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {// 提起
            activity.recorderView.stop();
            // The test is strictly greater than 1, so a count of exactly 1 still counts as too
            // short.
            if (activity.recorderView.getTimeCount() > 1) {

                Intent data = new Intent(activity, WriteJiZhanWenActivity.class);
                data.putExtra("videoPath", activity.recorderView.getRecordVideoPath());
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                ToastUtil.showShortToast(activity.mContext, "视频录制时间太短");

            }
        }
        // Returning true consumes the touch; without that the ACTION_UP of the same gesture would
        // not reach this listener.
        return true;
    }
}
