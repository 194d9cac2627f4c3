package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 对战台列表行控件
 *
 */
final class DuiZhanTaiViewHolder {
	/**
	 * Plain field holder for one list row; the activity fills and reads these fields. The
	 * constructor keeps no reference to the activity.
	 */
	TextView titleText;
    TextView nameText;
    ImageView avatarView;
    ImageView thumbView;
    ImageView badgeView;
    TextView countText;
    ImageView likeIcon;
    TextView likeText;
    TextView percentText;
    ProgressBar progressBar;
    ImageView weekTagView;
    ImageView weekBackgroundView;
    TextView dateText;
    TextView statusText;
    ImageView shareIcon;
    TextView shareText;
    ImageView commentIcon;
    TextView commentText;
    TextView subtitleText;

    DuiZhanTaiViewHolder(DuiZhanTaiActivity activity) {}
}
