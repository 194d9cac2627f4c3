/*
 * Caches the five child views of one list row, so YingXiangAdapter looks them up only once per
 * inflated view.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.mengmeng.view.waterfall.ScaleImageView;

final class YingXiangViewHolder {
	ScaleImageView coverImage;
	ImageView headImage;
	ImageView levelImage;
	TextView titleText;
	TextView nameText;
	
	YingXiangViewHolder(GengXinActivity activity) {
	}
}
