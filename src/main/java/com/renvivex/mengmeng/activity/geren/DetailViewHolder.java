/*
 * Holds view references for one list row so an adapter can keep them instead of looking them up
 * again. The constructor takes the activity but stores nothing from it, so every field starts null
 * until a caller assigns it.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class DetailViewHolder {
	ImageView markView;
	TextView sizeView;
	TextView statusView;
	ImageView badgeView;
	ImageView iconView;

	Button actionButton;
	ProgressBar progressBar;
	TextView addressView;
	TextView descView;
	ImageView frameView;
	ImageView rightIconView;

	TextView hintView;
	TextView typeView;
	TextView timeView;
	TextView dateView;
	TextView tagView;
	ImageView leftIconView;
	TextView ageView;
	ImageView avatarView;
	TextView nickView;
	TextView extraView;
	TextView subtitleView;
	ImageView cornerView;
	TextView countView;
	TextView priceView;

	DetailViewHolder(DuiZhanJiLuActivity activity) {
	}

}
