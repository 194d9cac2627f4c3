/*
 * Click listener that opens JiShuDiZhuYeActivity from QiuMiQuanActivity with the user id as a
 * string. QiuMiQuanAdapter sets it on each row's avatar using the poster's getRank value.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.view.View.OnClickListener;

import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;

final class ProfileClickListener implements OnClickListener {
	public ProfileClickListener(QiuMiQuanActivity qiuMiQuanActivity,
			int userId) {
		this.activity = qiuMiQuanActivity;
		this.userId = userId;

	}

	private int userId;
	private QiuMiQuanActivity activity;

	@Override
	public final void onClick(final View v) {
		activity.launch(JiShuDiZhuYeActivity.class, userId + "");
	}

	
}
