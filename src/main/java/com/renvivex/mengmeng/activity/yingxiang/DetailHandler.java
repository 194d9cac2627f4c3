/*
 * Dispatches like results sent by LikeRequestCallback: each message carries a ViewPair, what 0
 * cancels the praise, what 1 plays the praise animation before praising, and other values are
 * ignored.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.os.Handler;
import android.os.Message;

final class DetailHandler extends Handler {
	
	private YingXiangDetailActivity	activity;
	
	DetailHandler (YingXiangDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage (Message msg) {
		if (msg.what == 0) {
			ViewPair viewPair = (ViewPair) msg.obj;
			activity.cancelPraise (viewPair.likeIcon, viewPair.countView);
		} else if (msg.what == 1) {
			ViewPair viewPair = (ViewPair) msg.obj;
			activity.playPraiseAnimation (viewPair.likeIcon);
			activity.praise (viewPair.likeIcon, viewPair.countView);
		}
	}
}
