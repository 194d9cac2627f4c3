/*
 * Carries the article and text view of a collect reply to the activity's handler; the activity
 * argument is not stored.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.TextView;

import com.renvivex.mengmeng.model.Article;

final class CollectMessage {
	Article article;
	TextView textView;

	public CollectMessage(DuiZhanWenActivity activity, Article article,
			TextView textView) {
		super();
		this.article = article;
		this.textView = textView;
	}
}
