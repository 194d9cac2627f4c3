/*
 * Opens JiZhanWenActivity for the article shown in a user row. It hands the article captured at
 * construction to the activity's launch method.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

import com.renvivex.mengmeng.model.Article;

final class TopicArticleClickListener implements View.OnClickListener {

	private JiShuDiLieBiaoActivity activity;
	private Article article;
	
	public TopicArticleClickListener(JiShuDiLieBiaoActivity activity,
			Article article) {
		this.activity = activity;
		this.article = article;
	}

	@Override
	public final void onClick(View view) {
		activity.launch(JiZhanWenActivity.class, article);//带文章主键查看文章
	}

}
