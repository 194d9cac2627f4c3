/*
 * Dispatches follow actions on the handler's thread. Every message's obj must be a FollowTag,
 * because the cast runs before what is checked. A what of 0 unfollows and 1 follows, both using
 * the tag's position and button; other values do nothing.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Handler;
import android.os.Message;

final class TaskHandler extends Handler {

	private JiShuDiLieBiaoActivity activity;
	TaskHandler(JiShuDiLieBiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		FollowTag tag = (FollowTag) msg.obj;
		if(msg.what == 0) { //un follow
			activity.unfollow(tag.getPosition(), tag.getButton());
		} else if(msg.what == 1) {
			activity.follow(tag.getPosition(), tag.getButton());
		}
	}
}
