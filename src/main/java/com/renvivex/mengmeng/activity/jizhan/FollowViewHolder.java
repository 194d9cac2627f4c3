/*
 * Holds the four views of one follow-list row so FollowListAdapter can reuse them; the constructor
 * ignores its argument.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FollowViewHolder {

	ImageView avatarView;//头像
	TextView nameView;//名字
	TextView introView;//简介
	Button followButton;//关注按钮
	
	FollowViewHolder(OtherGuanZhuActivity activity) {}
}
