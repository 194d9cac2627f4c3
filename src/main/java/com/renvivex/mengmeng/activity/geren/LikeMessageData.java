/*
 * Carries the liked article, the segment position and id string, and the row's like count and icon
 * views as the obj of the message LikeResultCallback sends to the activity's praise handler.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.mengmeng.model.Article;

final class LikeMessageData
{
	Article article;
	int segmentId;
	String articleId;
	TextView countView;
	ImageView likeIcon;

	public LikeMessageData( ShouCangActivity activity, Article article, int segmentId, String articleId, TextView countView, ImageView likeIcon )
	{
		this.article = article;
		this.segmentId = segmentId;
		this.articleId = articleId;
		this.countView = countView;
		this.likeIcon = likeIcon;
	}

}
