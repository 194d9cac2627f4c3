/*
 * Toggles the second vote option between the green selected colour and grey on each click. The
 * activity's option2Checked flag records which colour is shown.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.graphics.Color;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

final class ToggleSecondTextColorListener implements View.OnClickListener {

	private DetailDataCallback owner;

	ToggleSecondTextColorListener(DetailDataCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The flag and the text colour must change together; setting option2Checked elsewhere
		// without recolouring would make the next click pick the wrong colour.
		if (!owner.activity.option2Checked) {
			owner.activity.option2Text.setTextColor(Color.parseColor("#B6DA53"));
			owner.activity.option2Checked = true;
		} else {
			owner.activity.option2Text.setTextColor(owner.activity
					.getResources().getColor(R.color.grey));
			owner.activity.option2Checked = false;
		}

	}
}
