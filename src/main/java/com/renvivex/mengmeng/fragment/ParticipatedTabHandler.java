/*
 * Handler that reacts to any message, whatever its what value, by calling owner.loadTop2BaoMing
 * with the key "wofaqi"'s counterpart "wocanyu".
 */
package com.renvivex.mengmeng.fragment;

import android.os.Handler;
import android.os.Message;

final class ParticipatedTabHandler extends Handler {
	
	private HuodongFragment owner;
	
	ParticipatedTabHandler(HuodongFragment activityTabFragment) {
		this.owner = activityTabFragment;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		owner.loadTop2BaoMing("wocanyu");
	}
}
