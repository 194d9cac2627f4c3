/*
 * Click listener for the forwarded article card. It opens the article screen with the Article
 * captured when the card was filled, reaching the activity through the owning PersonInfoCallback.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiZhanWenActivity;
import com.renvivex.mengmeng.model.Article;

final class JiZhanWenClickListener implements View.OnClickListener {
	private PersonInfoCallback parent;
	private final Article zhuanfaJizhanwen;

	JiZhanWenClickListener(PersonInfoCallback parent,
			Article zhuanfaJizhanwen) {
		this.parent = parent;
		this.zhuanfaJizhanwen = zhuanfaJizhanwen;
	}

	@Override
	public final void onClick(View v) {
		//进入集战文
		parent.geRenActivity.launch(JiZhanWenActivity.class,
				zhuanfaJizhanwen);
	}
}
