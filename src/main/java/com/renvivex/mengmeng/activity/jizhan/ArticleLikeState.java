/*
 * Holds the segment and article ids plus the count and icon views, carried as Message.obj from
 * LikeRequestCallback to the activity's dataHandler.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.TextView;

final class ArticleLikeState {
	int segmentId;
	String articleId;
	TextView likeCount;
	ImageView likeIcon;
	
	
	public ArticleLikeState(JiShuDiZhuYeActivity activity, int segmentId, String articleId,
			TextView likeCount, ImageView likeIcon) {
		super();
		this.segmentId = segmentId;
		this.articleId = articleId;
		this.likeCount = likeCount;
		this.likeIcon = likeIcon;
	}
}
