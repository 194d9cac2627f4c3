/*
 * Called when MovieRecorderView reports that a recording has finished. It stops the recorder,
 * hands the recorded video path back to the calling activity as "videoPath" with RESULT_OK, and
 * finishes RecordVideoActivity. The activity is reached through the RecordTouchListener that
 * created this listener.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.app.Activity;
import android.content.Intent;

import com.renvivex.mengmeng.view.MovieRecorderView;

/**
 * 录制完成监听器
 * 
 */
final class RecordFinishListener implements MovieRecorderView.OnRecordFinishListener {
    private RecordTouchListener touchListener;

    RecordFinishListener(RecordTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void onRecordFinish() {

        touchListener.activity.recorderView.stop();

        Intent data = new Intent(touchListener.activity, WriteJiZhanWenActivity.class);
        data.putExtra("videoPath", touchListener.activity.recorderView.getRecordVideoPath());
        touchListener.activity.setResult(Activity.RESULT_OK, data);
        touchListener.activity.finish();

    }
}
