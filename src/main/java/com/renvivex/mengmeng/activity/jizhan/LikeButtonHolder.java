/*
 * Groups the state for one like control: its icon, its count text, the shared progress bar, the
 * side's first segment Ad, its Article and a boolean flag.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;

final class LikeButtonHolder {
    ImageView icon;
    TextView countText;
    ProgressBar progressBar;
    Ad likeState;
    Article battleTeam;
    boolean liked;

    /**
     * Stores every argument as given, except the activity, which is not kept.
     */
    public LikeButtonHolder(DuiZhanTaiActivity activity, ImageView icon,
            TextView countText, ProgressBar progressBar, Ad likeState,
            Article battleTeam, boolean liked) {
        this.icon = icon;
        this.countText = countText;
        this.progressBar = progressBar;
        this.likeState = likeState;
        this.battleTeam = battleTeam;
        this.liked = liked;
    }
}
