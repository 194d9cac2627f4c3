/*
 * Records camera video into an mp4 file in the app's cache folder and counts elapsed seconds.
 * record opens and unlocks the camera, starts a MediaRecorder on this view's surface, then a Timer
 * ticks each second and on the tenth tick calls the listener on the main thread. stop cancels the
 * timer, stops the recorder and releases recorder and camera; the file path stays readable
 * afterwards.
 */
package com.renvivex.mengmeng.view;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录制小视频的控件: record() films from the camera into a new mp4 file and counts the seconds;
 * after maxSeconds it stops by itself and tells the listener.
 */
public class MovieRecorderView extends SurfaceView {

	/** 录制完成回调 */
	public interface OnRecordFinishListener {
		void onRecordFinish();
	}

	private static final int maxSeconds = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Camera camera;
	private MediaRecorder mediaRecorder;
	private Timer timer;
	private int timeCount;
	private File recordFile;
	private OnRecordFinishListener listener;

	public MovieRecorderView(Context context) {
		super(context);
	}

	public MovieRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 开始录制 */
	public void record(OnRecordFinishListener onRecordFinishListener) {
		listener = onRecordFinishListener;
		timeCount = 0;
		// External cache can be unavailable, for example with storage unmounted, so the internal
		// cache is used instead.
		File dir = getContext().getExternalCacheDir();
		if (dir == null) {
			dir = getContext().getCacheDir();
		}
		recordFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
		try {
			camera = Camera.open();
			// The camera must be unlocked before MediaRecorder can take it; the setters follow the
			// order MediaRecorder requires, source before format before encoder, and prepare
			// before start.
			camera.unlock();
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setCamera(camera);
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
			mediaRecorder.setPreviewDisplay(getHolder().getSurface());
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure everything opened so far is released and no timer starts, so the listener
			// is not called.
			release();
			return;
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timeCount++;
				if (timeCount == maxSeconds) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onRecordFinish();
							}
						}
					});
				}
			}
		}, 1000, 1000);
	}

	/** 停止录制 */
	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (mediaRecorder != null) {
			try {
				// MediaRecorder.stop throws when no valid data was recorded, such as stopping
				// right after start; catching it lets release still run.
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		release();
	}

	private void release() {
		// The recorder is released before the camera it uses.
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	/** 已录制的秒数 */
	public int getTimeCount() {
		return timeCount;
	}

	/** 视频文件路径 */
	public String getRecordVideoPath() {
		return recordFile == null ? null : recordFile.getAbsolutePath();
	}
}
