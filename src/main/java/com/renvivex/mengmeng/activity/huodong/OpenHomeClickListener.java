/*
 * Opens JiShuDiZhuYeActivity from the creator's detail screen for the stored targetId. The id goes
 * through the activity's launch as a decimal string, so 42 is passed as "42".
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;

final class OpenHomeClickListener implements View.OnClickListener {

	private HuoDongDetailFaQiRenActivity activity;

	private int targetId;

	public OpenHomeClickListener(HuoDongDetailFaQiRenActivity activity, int targetId) {
		this.activity = activity;
		this.targetId = targetId;
	}

	@Override
	public void onClick(View v) {
		activity.launch(JiShuDiZhuYeActivity.class, targetId + "");
	}
}
