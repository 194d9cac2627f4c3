/*
 * Opens JiZhanWenActivity for one article when its view is clicked. It hands the article captured
 * at construction to the list activity's launch method.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

import com.renvivex.mengmeng.model.Article;

final class ArticleClickListener implements View.OnClickListener {
    private JiShuDiArticleListActivity activity;
	private Article article;
    public ArticleClickListener(JiShuDiArticleListActivity activity, Article article) {
		this.activity = activity;
		this.article = article;
	}
	@Override
	public final void onClick(View v) {
		activity.launch(JiZhanWenActivity.class, article);//带文章主键查看文章
	}


}
