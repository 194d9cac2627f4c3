/*
 * Stand-in for the chat SDK's media keep-alive hook, told of each heartbeat. No media engine runs here, so
 * there is nothing to keep alive.
 */
package com.easemob.media;

public class MD {
	public static void onHeartbeat() {
	}
}
