/*
 * Click listener for the read-full-text button that opens the article screen for the Article it
 * was built with, calling launch on the profile activity directly.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiZhanWenActivity;
import com.renvivex.mengmeng.model.Article;

final class JiZhanWenOpenListener implements View.OnClickListener {
	private GeRenZhuYeActivity geRenActivity;
	private Article article;

	public JiZhanWenOpenListener(GeRenZhuYeActivity geRenZhuYeActivity,
			Article article) {
		this.geRenActivity = geRenZhuYeActivity;
		this.article = article;
	}

	@Override
	public final void onClick(View v) {
		// 打开集战文
		geRenActivity.launch(JiZhanWenActivity.class, article);
	}
}
