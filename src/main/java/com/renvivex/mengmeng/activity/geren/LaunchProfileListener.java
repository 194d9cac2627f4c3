/*
 * Click listener that opens JiShuDiZhuYeActivity from GuanZhuActivity, passing the user id as a
 * string (42 becomes "42") as the launch argument.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.view.View.OnClickListener;

import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;

final class LaunchProfileListener implements OnClickListener {
	public LaunchProfileListener(GuanZhuActivity guanZhuActivity,
			int userId) {
		this.activity = guanZhuActivity;
		this.userId = userId;

	}

	private int userId;
	private GuanZhuActivity activity;

	@Override
	public final void onClick(final View v) {
		activity.launch(JiShuDiZhuYeActivity.class, userId + "");
	}

	
}
