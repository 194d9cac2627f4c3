package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 对战台列表行控件
 *
 */
final class DuiZhanTaiDetailHolder{
	/**
	 * Field holder for one detail row, with its own progress bar and more/footer controls. The
	 * constructor ignores the activity it receives.
	 */
	TextView titleText;
    TextView nameText;
    ImageView avatarView;
    ImageView iconView;
    TextView tagText;
    TextView levelText;
    TextView contentText;
    TextView replyText;
    TextView timeText;
    TextView actionText;
    ImageView coverView;
    TextView countText;
    ImageView likeIcon;
    TextView likeText;
    TextView percentText;
    ProgressBar detailProgressBar;
    ImageView arrowView;
    ImageView moreIcon;
    TextView moreText;
    TextView footerText;
    ImageView shareIcon;
    TextView shareText;
    ImageView commentIcon;
    TextView commentText;

    DuiZhanTaiDetailHolder(DuiZhanTaiActivity activity) {}
}
