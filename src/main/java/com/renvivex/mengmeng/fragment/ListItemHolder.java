/*
 * Plain holder for one list row's five views; the constructor takes the fragment but stores
 * nothing.
 */
package com.renvivex.mengmeng.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {
	ImageView avatar;
	TextView title;
	TextView subtitle;
	TextView timestamp;
	ImageView icon;

	ListItemHolder(HuodongFragment host) {
	}
}
