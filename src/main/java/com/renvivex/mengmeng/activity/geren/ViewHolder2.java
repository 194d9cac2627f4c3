/*
 * Holds the child views of one favourites row, looked up once when FavoriteListAdapter inflates it
 * and kept as the row's tag so recycled rows skip the findViewById calls.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder2
{
	ImageView avatar;
	TextView nameView;
	TextView regTimeView;
	Button followButton;
	TextView titleView;
	TextView summaryView;
	ImageView thumbnail1;
	ImageView thumbnail2;
	ImageView thumbnail3;
	Button readFullButton;
	LinearLayout likeLayout;
	LinearLayout commentLayout;
	ImageView likeIcon;
	TextView hotView;
	TextView forwardCountView;
	TextView likeCountView;
	TextView commentCountView;
	
	ViewHolder2( ShouCangActivity activity )
	{

	}
}
