/*
 * Holds the default video orientation in a singleton created on first use. Its static methods
 * forward size, frame and surface settings to the VideoCallHelper singleton.
 */
package com.easemob.chat;

import android.view.SurfaceView;

import com.easemob.video.VideoCallHelper;

public final class VideoConfig {
	/**
	 * Starts as EMPortrait, and nothing here changes it, so getOrientation returns EMPortrait.
	 */
	private VideoOrientation orientation = VideoOrientation.EMPortrait;
	private static VideoConfig instance = null;

	private VideoConfig() {

	}

	public static VideoConfig getInstance() {
		if (instance == null) {
			instance = new VideoConfig();
		}
		return instance;
	}

	/**
	 * 返回默认方向,目前不设置
	 * 
	 * @return VideoOrientation 视频方向
	 */
	public VideoOrientation getOrientation() {
		return orientation;
	}

	/**
	 * 写入默认的视频大小（640x480），传入的参数不使用
	 */
	public static void setDefaultSize(int width, int height) {
		VideoCallHelper.getInstance().setDefaultSize(640, 480);
	}

	/**
	 * 设置视频大小和旋转角度
	 */
	public static void setVideoSize(int width, int height, int rotation) {
		// Unlike setDefaultSize and pushFrame, this passes width, height and rotation through
		// unchanged.
		VideoCallHelper.getInstance().setVideoSize(width, height, rotation);
	}

	/**
	 * 将采集的原始帧数据传给SDK底层进行视频传输，尺寸固定为480x640
	 */
	public static void pushFrame(int width, int height, byte image[]) {
		// The arguments go in as width 480 and height 640, the transpose of the 640x480 default
		// size.
		VideoCallHelper.getInstance().pushFrame(480, 640, image);
	}

	/**
	 * 设置用于视频显示的SurfaceView
	 */
	public static void setSurfaceView(SurfaceView surfaceview) {
		VideoCallHelper.getInstance().setSurfaceView(surfaceview);
	}
}
