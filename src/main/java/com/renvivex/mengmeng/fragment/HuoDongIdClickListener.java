/*
 * Opens the detail screen for the activity stored at a fixed index of the host's huodongList. It
 * chooses the creator's detail screen when the logged-in user's id matches that entry's
 * getFontSize value.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.huodong.HuoDongDetailActivity;
import com.renvivex.mengmeng.activity.huodong.HuoDongDetailFaQiRenActivity;

/**
 * Resolves the activity id by position in huodongList at click time, not when the listener is
 * created.
 */
final class HuoDongIdClickListener implements View.OnClickListener {
	
	private HuodongFragment host;
	private int position;
	private String creatorId;
	
	public HuoDongIdClickListener(HuodongFragment host, int position, String creatorId){
		this.host = host;
		this.position = position;
		this.creatorId = creatorId;
	}

	@Override
	public void onClick(View v) {
		// Nothing opens until the list holds at least five entries, and nothing opens for an
		// activity id of 0.
		if(host.huodongList != null && host.huodongList.size() >= 5){
			int activityId = host.huodongList.get(position).getTheme();
			if(activityId != 0){
				// The comparison is between strings, so the int is concatenated with "" to match
				// MainActivity.userId.
				if(MainActivity.userId.equals(host.huodongList.get(position).getFontSize() + "")){
					host.openActivityWithExtra(HuoDongDetailFaQiRenActivity.class, activityId + "");
				}else{
					host.openActivityWithExtra(HuoDongDetailActivity.class, activityId + "");
				}
			}
		}
	}

}
