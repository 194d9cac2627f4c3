/*
 * Holds the icon and name views of one team row for ContactListAdapter's view reuse.
 */
package com.renvivex.mengmeng.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamViewHolder {
	ImageView teamImageView;
	TextView teamNameView;

	TeamViewHolder(JiZhanFragment host) {}
}
