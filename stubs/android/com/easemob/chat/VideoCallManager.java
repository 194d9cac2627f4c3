/*
 * Stand-in for the chat SDK's video media of a call: the call's parameters and the native video engine (a
 * device; its stand-in runs no media and only blocks until it is quit), started on its own thread
 * (NativeVideoCallRunnable). Stopping it quits the engine and finishes the call (CallCleanupRunnable).
 */
package com.easemob.chat;

import android.content.Context;

final class VideoCallManager {
	static final String TAG = "VideoCallManager";
	final Context engineContext;
	final Engine callEngine = new Engine();
	volatile VideoCallParams currentCall;

	VideoCallManager(Context context) {
		engineContext = context;
	}

	void start(VideoCallParams params) {
		currentCall = params;
		new Thread(new NativeVideoCallRunnable(this, new EmptyVideoListener(this), params)).start();
	}

	void stop() {
		callEngine.b();
		if (currentCall != null) {
			new Thread(new CallCleanupRunnable(this)).start();
		}
	}

	/** The native video engine's stand-in: a call runs until it is quit. */
	static final class Engine {
		private boolean quit;

		/** init */
		synchronized void a(Context context) {
		}

		/** Runs the call until quit. */
		synchronized void a(com.baidu.c.a.c.s listener, String serverIp, int serverPort, String localName, String remoteName, String channelId,
				String sessionKey, String password, int width, int height, int frameRate, int bitrate) {
			while (!quit) {
				try {
					wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}

		/** quit */
		synchronized void b() {
			quit = true;
			notifyAll();
		}
	}
}
