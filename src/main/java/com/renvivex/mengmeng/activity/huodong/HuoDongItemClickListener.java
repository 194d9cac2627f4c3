/*
 * Opens the detail screen of one listed activity when its cover is clicked, choosing the screen by
 * whether the id stored for the item matches MainActivity.userId.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;

/**
 * @ClassName HuoDongItemClickListener
 * @Description 活动项点击监听器
 */
final class HuoDongItemClickListener implements View.OnClickListener {
	
	private JingXuanHuoDongActivity activity;
	/**
	 * Both ids arrive as strings built by HuoDongListAdapter from the item's numbers with + "".
	 */
	private String detailId;
	private String currentUserId;
	
	public HuoDongItemClickListener(JingXuanHuoDongActivity _activity, String _detailId, String _currentUserId) {
		this.activity = _activity;
		this.detailId = _detailId;
		this.currentUserId = _currentUserId;
	}

	@Override
	public void onClick(View v) {
		// A match opens HuoDongDetailFaQiRenActivity and any other id opens HuoDongDetailActivity;
		// both receive detailId.
		if (MainActivity.userId.equals(currentUserId)) {
			activity.launch(HuoDongDetailFaQiRenActivity.class, detailId);
		} else {
			activity.launch(HuoDongDetailActivity.class, detailId);
		}
	}
	
}
