/*
 * Holds the widgets of one duel list row: a title and subtitle, matching jia and yi sides with
 * name, icon, level, like and comment views, and shared duel-type, progress-bar and duration
 * views.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 对战台列表行控件
 *
 */
final class DuiZhanTaiViewHolder {
	TextView titleText;
    TextView jiaNameText;
    ImageView jiaIcon;
    ImageView yiIcon;
    ImageView jiaLevelIcon;
    TextView yiNameText;
    ImageView jiaLikeIcon;
    TextView jiaLikeCount;
    TextView duelTypeText;
    ProgressBar progressBar;
    ImageView yiLevelIcon;
    ImageView yiLikeIcon;
    TextView yiLikeCount;
    TextView continueTimeText;
    ImageView jiaCommentIcon;
    TextView jiaCommentCount;
    ImageView yiCommentIcon;
    TextView yiCommentCount;
    TextView subtitleText;

    /**
     * The activity argument is not stored, and nothing in this class assigns the fields.
     */
    DuiZhanTaiViewHolder(DuiZhanTaiActivity activity) {}
}
