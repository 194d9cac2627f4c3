/*
 * Runs one native video call on the thread that executes it. It passes the manager's engine
 * context to callEngine.a, then calls callEngine.a again with the listener, the server, name,
 * channel and session fields of the call parameters, an encode size taken from CameraSettings, the
 * frame rate and the bitrate. After that call returns it calls callEngine.b and finally resets
 * CameraSettings.
 */
package com.easemob.chat;

import com.easemob.media.CameraSettings;
import com.easemob.util.EMLog;

final class NativeVideoCallRunnable implements Runnable{
	
    private VideoCallManager realVideoCallManager;
    private com.baidu.c.a.c.s videoListener;
	private VideoCallParams callParams;
    
	NativeVideoCallRunnable(VideoCallManager realVideoCallManager, com.baidu.c.a.c.s videoListener,VideoCallParams callParams2) {
		this.realVideoCallManager = realVideoCallManager;
		this.videoListener = videoListener;
		this.callParams = callParams2;
	}

	@Override
	public final void run() {	
		realVideoCallManager.callEngine.a(realVideoCallManager.engineContext);
		EMLog.debug(VideoCallManager.TAG, "start native video");
		int encodeWidth;
		int encodeHeight;
		// Portrait keeps the camera width and height; any other orientation swaps them, so a 640
		// by 480 setting is encoded as 480 by 640.
		if(VideoConfig.getInstance().getOrientation() == VideoOrientation.EMPortrait){
			encodeWidth = CameraSettings.getInstance().getWidth();
			encodeHeight = CameraSettings.getInstance().getHeight();
		}else{
			encodeWidth = CameraSettings.getInstance().getHeight();
			encodeHeight = CameraSettings.getInstance().getWidth();
		}
		realVideoCallManager.callEngine.a(videoListener, callParams.serverIp, callParams.serverPort, callParams.localName, callParams.remoteName, callParams.channelId, callParams.sessionKey, "12345678", encodeWidth, encodeHeight, CameraSettings.getInstance().getFrameRate(),callParams.bitrate);
		if(realVideoCallManager.callEngine != null){
			EMLog.debug(VideoCallManager.TAG, "quit video call");
			// Exceptions from b are printed and swallowed so the camera reset below still runs.
			try {
				realVideoCallManager.callEngine.b();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		CameraSettings.getInstance().reset();
	}

}
