/*
 * Plain holder that pairs a segment's ID and its article's ID with the title and icon views shown
 * for it; the activity passed to the constructor is not stored.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *	段落ID、文章ID及对应视图的持有类
 */
final class ArticleViewHolder2 {

	int segmentId;//段落的ID
	String articleId;//段落所属的文章的ID
	TextView titleView;
	ImageView iconView;
	
	public ArticleViewHolder2(
			JiZhanWenActivity activity
			, int segmentId
			, String articleId
			, TextView titleView
			, ImageView iconView) {
		this.segmentId = segmentId;
		this.articleId = articleId;
		this.titleView = titleView;
		this.iconView = iconView;
	}
}
