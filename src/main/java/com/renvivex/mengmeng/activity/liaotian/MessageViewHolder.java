/*
 * Caches a message row's avatar, name and message views; SystemMessageAdapter stores it as the
 * row's tag.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {

	ImageView avatarView;
	TextView nameView;
	TextView messageView;

}
