/*
 * Opens the detail screen of a forwarded event, choosing the initiator variant when the current
 * user started it.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.huodong.HuoDongDetailActivity;
import com.renvivex.mengmeng.activity.huodong.HuoDongDetailFaQiRenActivity;
import com.renvivex.mengmeng.model.Settings;

final class HuoDongClickListener implements View.OnClickListener {
	private PersonInfoCallback parent;
	private final Settings huodong;

	HuoDongClickListener(PersonInfoCallback parent, Settings huodong) {
		this.parent = parent;
		this.huodong = huodong;
	}

	@Override
	public final void onClick(View v) {
		// 打开活动详情
		if (MainActivity.userId
				.equals(huodong.getFontSize() + "")) {
			parent.geRenActivity.launch(
					HuoDongDetailFaQiRenActivity.class,
					huodong.getTheme() + "");
		} else {
			parent.geRenActivity.launch(
					HuoDongDetailActivity.class,
					huodong.getTheme() + "");
		}
	}
}
