/*
 * Carries the followed user's id and the follow button as Message.obj from FollowCallback2 to the
 * activity's uiHandler.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.Button;

final class FollowState {

	private int userId;
	private Button followButton;
	
	
	public FollowState(JiShuDiZhuYeActivity jiShuDiZhuYeActivity, final int userId,
			Button followButton) {
		super();
		this.userId = userId;
		this.followButton = followButton;
	}

	public int getUserId() {
		return userId;
	}

	public Button getFollowButton() {
		return followButton;
	}
}
