/*
 * On click, opens JiZhanWenActivity with the article at a fixed position in host.articles. This
 * happens only when the list holds at least five entries, the article is non-null and a_2.j
 * returns false for its id. Otherwise the click does nothing.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiZhanWenActivity;
import com.renvivex.mengmeng.model.Article;

/**
 * 打开战文事件
 */
final class OpenRecordListener implements View.OnClickListener {
	
	private int position;
	private JiZhanFragment host;
	
	public OpenRecordListener(JiZhanFragment host, int position) {
		this.host = host;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		if (host.articles == null || host.articles.size() < 5) {
			return;
		}
		Article article = (Article) host.articles.get(position);
		if (article == null || com.easemob.b.a_2.j(article.getId())) {
			return;
		}
		host.openActivityWithExtra(JiZhanWenActivity.class, host.articles.get(position));
	}
}
