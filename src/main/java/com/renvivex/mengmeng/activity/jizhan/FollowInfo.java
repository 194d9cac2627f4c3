/*
 * Carries a position and a button from FansFollowCallback to the activity's fansHandler inside a
 * Message's obj.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.Button;

final class FollowInfo {
	private int position;
	private Button button;
	
	public FollowInfo(FansActivity fansActivity, int position2, Button button) {
		this.position = position2;
		this.button = button;
	}

	public final int getPosition() {
		return position;
	}
	
	public final Button getButton() {
		return button;
	}
}
