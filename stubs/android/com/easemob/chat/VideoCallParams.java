/*
 * Stand-in for the chat SDK's parameters of a video call's media. The relay server is not known to the
 * stand-in (no relay exists), so serverIp is null and serverPort 0.
 */
package com.easemob.chat;

final class VideoCallParams {
	final String callId;
	final String localName;
	final String remoteName;
	final String channelId;
	String serverIp;
	int serverPort;
	String sessionKey;
	int bitrate = 300;

	VideoCallParams(String callId, String localName, String remoteName, String channelId) {
		this.callId = callId;
		this.localName = localName;
		this.remoteName = remoteName;
		this.channelId = channelId;
	}
}
