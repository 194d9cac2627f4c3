/*
 * Caches the widgets of the type 3 row layout, so that DuiZhanAdapter can rebind a recycled row
 * without repeating findViewById; getView fills every field and stores the holder as the tag.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class EndItemHolder {
    TextView timeText;
    TextView lunText;
    TextView vsText;
    ImageView jiaLevelIcon;
    ImageView yiLevelIcon;

    ImageView jiaIcon;
    TextView jiaNameText;

    ImageView yiIcon;
    TextView yiNameText;

    TextView duelTypeText;
    ProgressBar progressBar;

    ImageView jiaLikeIcon;
    ImageView yiLikeIcon;
    TextView jiaLikeCount;
    TextView yiLikeCount;

    ImageView jiaCommentIcon;
    TextView jiaCommentCount;

    ImageView yiCommentIcon;
    TextView yiCommentCount;

    /**
     * Takes the activity but keeps nothing from it.
     */
    EndItemHolder(DuiZhanTaiActivity activity) {
    }
}
