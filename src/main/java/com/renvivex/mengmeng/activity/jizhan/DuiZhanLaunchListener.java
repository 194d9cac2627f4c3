/*
 * On click, opens DuiZhanWenActivity from TiaoZhanActivity and passes both users as extras. The
 * receiving screen must read the exact keys shouleiUser and tiaoZhanUser.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.model.User;

/**
 * 进入对战文界面监听器
 */
final class DuiZhanLaunchListener implements View.OnClickListener {

	private TiaoZhanActivity activity;
	private User shouleiUser;
	private User tiaoZhanUser;
	
	public DuiZhanLaunchListener(TiaoZhanActivity activity,User shouleiUser,User tiaoZhanUser) {
		this.activity = activity;
		this.shouleiUser = shouleiUser;
		this.tiaoZhanUser = tiaoZhanUser;
	}
	
	@Override
	public final void onClick(View view) {
		Intent i = new Intent(activity.mContext,DuiZhanWenActivity.class);
		// For a User to go into putExtra, it must implement Serializable or Parcelable.
		i.putExtra("shouleiUser", shouleiUser);
		i.putExtra("tiaoZhanUser", tiaoZhanUser);
		activity.startActivity(i);
	}

}
