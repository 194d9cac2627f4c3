/*
 * Opens an activity's detail screen from an id fixed at construction. If the logged-in user's id
 * equals the stored creator id, the creator's detail screen opens; otherwise the ordinary one
 * does. Either way the id is passed as the extra.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.huodong.HuoDongDetailActivity;
import com.renvivex.mengmeng.activity.huodong.HuoDongDetailFaQiRenActivity;

final class HuoDongItemClickListener implements View.OnClickListener {
	
	private HuodongFragment host;
	private String activityId;
	private String creatorId;
	
	public HuoDongItemClickListener(HuodongFragment host, String id, String creator){
		this.host = host;
		activityId = id;
		creatorId = creator;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		if(MainActivity.userId.equals(creatorId)){
			host.openActivityWithExtra(HuoDongDetailFaQiRenActivity.class, activityId);
		} else {
			host.openActivityWithExtra(HuoDongDetailActivity.class, activityId);
		}
	}
}
