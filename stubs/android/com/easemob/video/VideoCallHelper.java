/*
 * Stand-in for the chat SDK's video helper (a renderer): it keeps the sizes, the surface and the last frame it
 * is given; nothing is encoded or drawn.
 */
package com.easemob.video;

import android.view.SurfaceView;

public class VideoCallHelper {
	private static final VideoCallHelper instance = new VideoCallHelper();
	private int width;
	private int height;
	private int rotation;
	private byte[] lastFrame;
	private SurfaceView surfaceView;

	public static VideoCallHelper getInstance() {
		return instance;
	}

	public synchronized void setDefaultSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public synchronized void setVideoSize(int width, int height, int rotation) {
		this.width = width;
		this.height = height;
		this.rotation = rotation;
	}

	public synchronized void pushFrame(int width, int height, byte[] frame) {
		this.lastFrame = frame;
	}

	public synchronized void setSurfaceView(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}
}
