/*
 * On click, copies the current starName into the team field and then dismisses the team popup.
 */
package com.renvivex.mengmeng.activity.reg;

import android.view.View;

final class TeamConfirmListener implements View.OnClickListener {
	
	private RegThirdActivity	activity;
	
	TeamConfirmListener (RegThirdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick (View v) {
		activity.teamEdit.setText (activity.starName); // 设置显示内容
		activity.teamPopup.dismiss ();
	}
}
