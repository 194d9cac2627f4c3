/*
 * Implements com.baidu.c.a.c.s with no members and ignores the manager it is given.
 */
package com.easemob.chat;

final class EmptyVideoListener implements com.baidu.c.a.c.s {
	EmptyVideoListener(VideoCallManager realVideoCallManager) {
	}
}
