/*
 * Routes follow-toggle messages on the profile page. msg.obj is cast to FollowState before what is
 * checked. what 0 calls unfollow and what 1 calls follow, each with the state's user id and
 * button; any other code does nothing further.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Handler;
import android.os.Message;

/**
 * 关注作者处理器
 * 
 */
final class ZhuYeMessageHandler extends Handler {

	ZhuYeMessageHandler(final JiShuDiZhuYeActivity activity) {
		this.activity = activity;
	}

	private JiShuDiZhuYeActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		FollowState state = (FollowState) msg.obj;
		if (msg.what == 0) {
			activity.unfollow(state.getUserId(), state.getFollowButton());
		} else if (msg.what == 1) {
			activity.follow(state.getUserId(), state.getFollowButton());
		}
	}
}
