/*
 * Opens JiShuDiZhuYeActivity for the user whose avatar was tapped, passing that user's id to the
 * activity's launch method as a string.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

final class ProfileClickListener implements View.OnClickListener {

	private JiShuDiLieBiaoActivity activity;
	private int userId;

	public ProfileClickListener(JiShuDiLieBiaoActivity activity, int userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public final void onClick(View view) {
		activity.launch(JiShuDiZhuYeActivity.class, userId + "" );
	}

}
