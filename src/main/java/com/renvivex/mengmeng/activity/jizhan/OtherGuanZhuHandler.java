/*
 * Turns the follow state from FollowRequestCallback into a toggle: what 0 (already followed) calls
 * unfollow and what 1 (not followed) calls follow, each with the FollowTarget's user ID and
 * button. Any other what is ignored.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Handler;
import android.os.Message;

/**
 * 	发送过来的消息给了Handler,再由过来的消息来判断这个消息具体的意思,哪个用户,是关注还是取消关注操作
 */
final class OtherGuanZhuHandler extends Handler {

	private OtherGuanZhuActivity activity;
	
	OtherGuanZhuHandler(OtherGuanZhuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		FollowTarget target = (FollowTarget) msg.obj;
		if (msg.what == 0) {//0,已关注
			activity.unfollow(target.getUserId(), target.getButton());
		} else if (msg.what == 1) {//1,未关注
			activity.follow(target.getUserId(), target.getButton());
		}
	}
}
