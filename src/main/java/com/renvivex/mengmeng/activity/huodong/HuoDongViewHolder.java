/*
 * Holds the five views of one activity row so a recycled row can be refilled without looking them
 * up again.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @ClassName HuoDongViewHolder
 * @Description 活动视图器
 */
final class HuoDongViewHolder {

	ImageView coverImage;
	TextView nameText;
	TextView timeAddressText;
	TextView stateText;
	ImageView headImage;
	
	HuoDongViewHolder(JingXuanHuoDongActivity activity) {
	}
}
