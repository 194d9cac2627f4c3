/*
 * Opens JiZhanWenActivity for the held article when tapped, through the activity's launch helper.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.view.View.OnClickListener;

import com.renvivex.mengmeng.model.Article;

final class OpenArticleClickListener implements OnClickListener {

	private JiShuDiZhuYeActivity activity;
	private Article article;

	public OpenArticleClickListener(JiShuDiZhuYeActivity activity,
			Article article) {
		this.activity = activity;
		this.article = article;
	}

	@Override
	public final void onClick(View source) {
		activity.launch(JiZhanWenActivity.class, article);
	}
}
