/*
 * Toggles the first vote option's colour between green and grey on each click, with option1Checked
 * recording the current state.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.graphics.Color;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

final class ToggleTextColorListener implements View.OnClickListener {

	private DetailDataCallback owner;

	ToggleTextColorListener(DetailDataCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Unchecked text turns green and the flag becomes true; checked text returns to the grey
		// resource and the flag becomes false.
		if (!owner.activity.option1Checked) {
			owner.activity.option1Text.setTextColor(Color.parseColor("#B6DA53"));
			owner.activity.option1Checked = true;
		} else {
			owner.activity.option1Text.setTextColor(owner.activity
					.getResources().getColor(R.color.grey));
			owner.activity.option1Checked = false;
		}

	}

}
