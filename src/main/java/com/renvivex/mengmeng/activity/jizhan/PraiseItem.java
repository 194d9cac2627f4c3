/*
 * Holds an article id, an index and the text and image views of one like control; the activity
 * argument is not kept.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.TextView;

final class PraiseItem {
	int index;
	String articleId;
	TextView textView;
	ImageView imageView;

	public PraiseItem(DuiZhanWenActivity duiZhanWenActivity, int index,
			String articleId, TextView textView, ImageView imageView) {
		super();
		this.index = index;
		this.articleId = articleId;
		this.textView = textView;
		this.imageView = imageView;
	}
}
