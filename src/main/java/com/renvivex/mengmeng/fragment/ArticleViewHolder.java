/*
 * Caches the five views of one recommended-article row so RecommendArticleAdapter can reuse them
 * through the row's tag.
 */
package com.renvivex.mengmeng.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class ArticleViewHolder {
	ImageView coverView;
	TextView titleView;
	TextView summaryView;
	TextView timeView;
	TextView heatView;

	ArticleViewHolder(JiZhanFragment host) {}
}
