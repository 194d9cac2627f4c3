/*
 * Handler that reacts to any message, whatever its what value, by calling owner.loadTop2BaoMing
 * with the key "wofaqi".
 */
package com.renvivex.mengmeng.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 我发起的页
 */
final class InitiatedTabHandler extends Handler {
	
	private HuodongFragment owner;
	
	InitiatedTabHandler(HuodongFragment activityTabFragment) {
		this.owner = activityTabFragment;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		owner.loadTop2BaoMing("wofaqi");
	}
}
