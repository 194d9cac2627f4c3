/*
 * Holds view references for one result row so they need no repeated lookup. The constructor
 * ignores its activity argument, which leaves every field null until an adapter fills it.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ResultViewHolder {

	TextView footerView;
	TextView titleView;
	TextView dateView;
	TextView rankView;
	ImageView crownView;
	TextView scoreView;
	ImageView medalView;
	TextView winView;
	TextView lossView;
	ImageView resultIconView;
	TextView remarkView;
	ProgressBar progressBar;
	ImageView flagView;
	TextView subtitleView;
	TextView countView;
	ImageView photoView;
	ImageView badgeView;

	ResultViewHolder(DuiZhanJiLuActivity activity) {
	}

}
