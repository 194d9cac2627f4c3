/*
 * Caches the five views of one nearby-activity row, so NearbyActivityAdapter looks them up once
 * per inflated row rather than on every bind.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.widget.ImageView;
import android.widget.TextView;

final class NearbyViewHolder {

	/**
	 * 封面
	 */
	ImageView coverView;

	/**
	 * 名称
	 */
	TextView titleView;

	/**
	 * 地点和时间
	 */
	TextView timeAddressView;

	/**
	 * 状态
	 */
	TextView stateView;

	/**
	 * 头像
	 */
	ImageView headView;

	NearbyViewHolder(FuJinHuoDongActivity activity) {
	}
}
