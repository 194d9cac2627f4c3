/*
 * Bundles the views and data that a like result needs, so ChallengeCallback can pass them to the
 * fragment's handler as a single Message.obj.
 */
package com.renvivex.mengmeng.fragment;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;

/**
 * UI逻辑自定义Handler消息单元
 */
final class MessageItem {
	ImageView imageView;
	TextView titleView;
	ProgressBar progressBar;
	Ad user;
	Article activityInfo;
	boolean ownRecord;

	/**
	 * Each field is filled from the matching parameter: imageView from likeIcon, titleView from
	 * countView, and ownRecord from the increment flag. host is accepted but not stored.
	 */
	public MessageItem(JiZhanFragment host, ImageView likeIcon, TextView countView,
			ProgressBar progressBar, Ad user, Article activityInfo, boolean ownRecord) {
		this.imageView = likeIcon;
		this.titleView = countView;
		this.progressBar = progressBar;
		this.user = user;
		this.activityInfo = activityInfo;
		this.ownRecord = ownRecord;
	}
}
