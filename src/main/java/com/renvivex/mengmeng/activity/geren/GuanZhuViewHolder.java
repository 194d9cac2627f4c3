/*
 * Holds the child views of one row in GuanZhuActivity's list, grouped into a left layout and a
 * right layout. The constructor sets nothing, so every field stays null until the caller fills it.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class GuanZhuViewHolder {
	LinearLayout leftLayout;
	ImageView avatarImage;
	TextView nameText;
	ImageView thumbImage;
	TextView line1Text;
	TextView line2Text;
	TextView line3Text;
	Button actionButton;
	
	LinearLayout rightLayout;
	TextView timeText;
	ImageView headImage;
	Button followButton;	
	TextView line4Text;
	ImageView backgroundImage;
	TextView titleText;
	ImageView coverImage;
	TextView summaryText;
	ImageView shareImage;

	GuanZhuViewHolder(GuanZhuActivity activity) {
	}
}
