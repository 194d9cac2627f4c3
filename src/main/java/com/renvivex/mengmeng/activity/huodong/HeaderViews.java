/*
 * Bundles three views into one object, so a single Message.obj can carry them to the detail
 * screen's loadHandler.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.widget.ImageView;
import android.widget.TextView;

final class HeaderViews {

	ImageView avatar;
	TextView nameView;
	TextView detailView;

	public HeaderViews(HuoDongDetailFaQiRenActivity owner, ImageView avatar, TextView nameView, TextView detailView) {
		this.avatar = avatar;
		this.nameView = nameView;
		this.detailView = detailView;
	}
}
