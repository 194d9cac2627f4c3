/*
 * Carries a target user ID and its follow button from FollowRequestCallback to OtherGuanZhuHandler
 * inside a Message; the activity argument is not kept.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.Button;

final class FollowTarget {

	private int userId;//关注操作中要关注的人
	private Button button;//关注按钮
	
	public FollowTarget(OtherGuanZhuActivity activity, int userId, Button button) {
		this.userId = userId;
		this.button = button;
	}

	public int getUserId() {
		return userId;
	}

	public Button getButton() {
		return button;
	}
}
