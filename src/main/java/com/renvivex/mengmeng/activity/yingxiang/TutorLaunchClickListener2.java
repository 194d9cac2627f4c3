/*
 * Behaves like the other tutor listener: a click launches JiShuDiZhuYeActivity with the stored
 * position turned into a string, so position 0 is passed as "0".
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;

final class TutorLaunchClickListener2 implements View.OnClickListener {
	private MengZhuLieBiaoActivity activity;
	private int position;

	public TutorLaunchClickListener2(MengZhuLieBiaoActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public final void onClick(View view) {
		activity.launch(JiShuDiZhuYeActivity.class, position + "");
	}
}
