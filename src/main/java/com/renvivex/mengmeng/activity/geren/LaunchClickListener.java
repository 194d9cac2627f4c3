/*
 * Click listener that opens JiShuDiZhuYeActivity through the activity's launch method, passing the
 * team id fixed at construction as a decimal string.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;

final class LaunchClickListener implements View.OnClickListener {
	private FuJinDeRenActivity activity;
	private int teamId;

	public LaunchClickListener(FuJinDeRenActivity activity, int teamId) {
		this.activity = activity;
		this.teamId = teamId;
	}

	@Override
	public void onClick(View v) {
		activity.launch(
				JiShuDiZhuYeActivity.class, teamId + "");
	}
	

}
