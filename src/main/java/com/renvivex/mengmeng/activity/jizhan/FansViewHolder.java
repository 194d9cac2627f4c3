/*
 * Holds the views of one fans list row: avatar, badge, name, time and an action button.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FansViewHolder {
	ImageView avatarView;
	ImageView badgeView;
	TextView nameView;
	TextView timeView;
	Button actionButton;

	FansViewHolder(FansActivity activity) {
	}
}
