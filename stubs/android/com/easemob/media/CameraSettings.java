/*
 * Stand-in for the chat SDK's camera settings (a device): the capture size and frame rate of video calls,
 * back to the defaults on reset.
 */
package com.easemob.media;

public class CameraSettings {
	private static final CameraSettings instance = new CameraSettings();
	private int width;
	private int height;
	private int frameRate;

	private CameraSettings() {
		reset();
	}

	public static CameraSettings getInstance() {
		return instance;
	}

	private synchronized void set(int width, int height, int frameRate) {
		this.width = width;
		this.height = height;
		this.frameRate = frameRate;
	}

	public synchronized int getWidth() {
		return width;
	}

	public synchronized int getHeight() {
		return height;
	}

	public synchronized int getFrameRate() {
		return frameRate;
	}

	public synchronized void reset() {
		set(640, 480, 15);
	}
}
