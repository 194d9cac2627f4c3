/*
 * Caches the views of one user row so TopicListAdapter can rebind a recycled row without new
 * lookups. The adapter fills every field when it inflates the row and stores the holder as the
 * row's tag, to be read back on reuse.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TopicViewHolder {
	ImageView headImage;
	ImageView levelImage;
	TextView nameText;
	TextView introText;
	ImageView sexIcon;
	Button readFullButton; // 查看全文按钮
	
	Button followButton;
	Button challengeButton;
	TextView locationText;
	Button matchReviewButton;
	Button dataAnalysisButton;
	Button forecastButton;
	Button championButton;
	Button betAnalysisButton;
	
	TextView titleText;
	TextView summaryText;
	LinearLayout imageLayout;
	ImageView thumbnail1;
	ImageView thumbnail2;
	ImageView thumbnail3;

	TopicViewHolder(JiShuDiLieBiaoActivity activity) {
	}
}
