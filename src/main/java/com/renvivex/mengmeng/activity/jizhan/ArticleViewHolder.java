/*
 * Caches the views of one article row so ArticleListAdapter can rebind a recycled row without new
 * findViewById lookups. The adapter fills every field when it inflates the row and stores the
 * holder as the row's tag.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ArticleViewHolder {

	ImageView hourHand;
	ImageView minuteHand;
	RelativeLayout showTimeLayout;
	TextView dateText;
	TextView titleText;
	TextView summaryText;
	ImageView thumbnail1;
	ImageView thumbnail2;
	ImageView thumbnail3;
	Button readFullButton; // 查看全文按钮
	LinearLayout likeLayout;
	LinearLayout commentLayout;
	ImageView likeIcon;
	TextView tagText;
	
	TextView shareCountText;
	TextView likeCountText;
	TextView commentCountText;

	ArticleViewHolder(JiShuDiArticleListActivity activity) {
	}

}
