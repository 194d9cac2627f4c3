/*
 * Groups an article with an index, a tag string, a text view and an image view, so they travel
 * together as one value.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.mengmeng.model.Article;

final class ArticleTag {
	Article article;
	int index;
	String tag;
	TextView textView;
	ImageView imageView;
	public ArticleTag(JiShuDiArticleListActivity activity, Article article,
			int index, String tag, TextView textView, ImageView imageView) {
		this.article = article;
		this.index = index;
		this.tag = tag;
		this.textView = textView;
		this.imageView = imageView;
	}
	

}
