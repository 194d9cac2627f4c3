/*
 * Click handler that opens JiShuDiZhuYeActivity from MengZhuLieBiaoActivity. It passes the row
 * position captured at construction as a decimal string, so position 4 becomes "4".
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;

final class TutorLaunchClickListener implements View.OnClickListener {
	private MengZhuLieBiaoActivity activity;
	private int position;

	public TutorLaunchClickListener(MengZhuLieBiaoActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	public final void onClick(View view) {
		activity.launch(JiShuDiZhuYeActivity.class, position + "");
	}
}
