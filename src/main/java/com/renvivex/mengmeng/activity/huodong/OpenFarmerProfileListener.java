/*
 * Opens JiShuDiZhuYeActivity for the id fixed at construction, passed as its decimal string, e.g.
 * 42 becomes "42".
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;

final class OpenFarmerProfileListener implements View.OnClickListener {

	private HuoDongDetailActivity activity;
	private int id;

	public OpenFarmerProfileListener(HuoDongDetailActivity activity, int id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public final void onClick(View v) {
		activity.launch(JiShuDiZhuYeActivity.class, String.valueOf(id));

	}

}
