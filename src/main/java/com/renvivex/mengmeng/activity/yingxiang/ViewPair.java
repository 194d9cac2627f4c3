/*
 * Carries a count view and a like icon together as Message.obj for DetailHandler; the activity
 * argument is not kept.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewPair {
	
	TextView	countView;
	ImageView	likeIcon;
	
	public ViewPair (YingXiangDetailActivity activity, TextView countView, ImageView likeIcon) {
		this.countView = countView;
		this.likeIcon = likeIcon;
	}
}
