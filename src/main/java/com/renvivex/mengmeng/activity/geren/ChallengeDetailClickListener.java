/*
 * Starts DuiZhanWenActivity when the bound view is clicked, handing it the two users fixed at
 * construction as intent extras.
 */
package com.renvivex.mengmeng.activity.geren;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.DuiZhanWenActivity;
import com.renvivex.mengmeng.model.User;

final class ChallengeDetailClickListener implements View.OnClickListener{
	
	private DuiZhanJiLuActivity activity;
	private User challenger;//守擂用户
	private User defender;

	public ChallengeDetailClickListener(DuiZhanJiLuActivity activity, User challenger,User defender){
		this.activity = activity;
		this.challenger = challenger;
		this.defender = defender;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext,DuiZhanWenActivity.class);
		// The challenger field travels under "shouleiUser" and the defender under "tiaoZhanUser",
		// so the receiving screen has to read those keys.
		intent.putExtra("shouleiUser", challenger);
		intent.putExtra("tiaoZhanUser", defender);
		activity.startActivity(intent);
	}
}
