/*
 * Holds one list row's views for FuJinDeRenActivity; the constructor ignores the activity it is
 * given.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView headImage;
	ImageView sexImage;
	TextView nameText;
	ImageView levelImage;
	TextView ageText;
	TextView distanceText;

	ViewHolder(FuJinDeRenActivity activity) {

	}
}
