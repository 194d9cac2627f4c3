/*
 * Opens a forwarded event from the profile page. It goes to the organizer's detail screen when the
 * current user created the event, and to the ordinary detail screen otherwise.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.huodong.HuoDongDetailActivity;
import com.renvivex.mengmeng.activity.huodong.HuoDongDetailFaQiRenActivity;
import com.renvivex.mengmeng.model.Settings;

final class HuoDongClickListener implements View.OnClickListener {
	
	HuoDongClickListener(final ZhuYeInfoCallback parent,
			final Settings huoDong) {
		this.parent = parent;
		this.huoDong = huoDong;
	}

	private ZhuYeInfoCallback parent;
	private final Settings huoDong;

	@Override
	public final void onClick(View view) {
		// getFontSize() is the value compared with the current userId, made into a string first,
		// so 7 matches "7". getTheme() is sent as a string to both screens.
		if (MainActivity.userId.equals(huoDong.getFontSize() + "")) {
			parent.activity.launch(HuoDongDetailFaQiRenActivity.class, huoDong.getTheme() + "");
		} else {
			parent.activity.launch(HuoDongDetailActivity.class, huoDong.getTheme() + "");
		}
	}
}
