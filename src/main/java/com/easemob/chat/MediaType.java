package com.easemob.chat;

/**
 * 呼叫的类型。支持音频，视频
 * 
 */
public enum MediaType {
	/**
	 * 音频
	 */
	audio,
	/**
	 * 视频
	 */
	video
}
