/*
 * Holds the avatar, name, level, time, accept and reject views of one record row. The constructor
 * stores nothing, so all fields start null.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class RecordViewHolder {
	ImageView avatarView;
	TextView nameView;
	ImageView levelView;
	TextView timeView;
	Button acceptButton;
	Button rejectButton;

	RecordViewHolder(DuiZhanJiLuActivity activity) {
	}

}
