/*
 * Click listener for the forwarded album card. It opens the album detail screen with the item
 * captured when PersonInfoCallback bound the card.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import com.renvivex.mengmeng.activity.yingxiang.YingXiangDetailActivity;
import com.renvivex.mengmeng.model.YingXiangItem;

final class YingXiangClickListener implements View.OnClickListener {
	private PersonInfoCallback parent;
	private final YingXiangItem yingxiang;

	YingXiangClickListener(PersonInfoCallback parent,
			YingXiangItem yingxiang) {
		this.parent = parent;
		this.yingxiang = yingxiang;
	}

	@Override
	public final void onClick(View v) {
		parent.geRenActivity.launch(
				YingXiangDetailActivity.class, yingxiang);
	}
}
