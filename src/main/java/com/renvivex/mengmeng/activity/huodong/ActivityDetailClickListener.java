/*
 * Opens the detail screen for one nearby activity, choosing the creator's version when
 * MainActivity.userId equals the owner id captured when the row was bound.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;

final class ActivityDetailClickListener implements View.OnClickListener {

	private FuJinHuoDongActivity activity;

	/**
	 * 活动ID
	 */
	private String huodongId;
	
	/**
	 * 用户ID
	 */
	private String userId;

	public ActivityDetailClickListener(FuJinHuoDongActivity activity, String huodongId, String userId) {
		this.activity = activity;
		this.huodongId = huodongId;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		// A match opens HuoDongDetailFaQiRenActivity; any other id opens HuoDongDetailActivity.
		// Both get huodongId through the activity's launch.
		if(MainActivity.userId.equals(userId)){
			activity.launch(HuoDongDetailFaQiRenActivity.class, huodongId);
		}else{
			activity.launch(HuoDongDetailActivity.class, huodongId);
		}
		
	}
}
