/*
 * Groups an avatar image, a name text, a progress bar, an Ad, an Article and a primary flag so
 * they can be passed around together as one object.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;

final class ChallengeActionHolder
{
    ImageView avatar;
    TextView nameText;
    ProgressBar progressBar;
    Ad likeState;
    Article likeList;
    boolean primary;

    /**
     * Stores each argument by reference; the activity argument is not kept in any field.
     */
    public ChallengeActionHolder(DuiZhanJiLuActivity activity, ImageView avatar, TextView nameText,
                                 ProgressBar progressBar, Ad likeState, Article likeList, boolean primary)
    {
        this.avatar = avatar;
        this.nameText = nameText;
        this.progressBar = progressBar;
        this.likeState = likeState;
        this.likeList = likeList;
        this.primary = primary;
    }
}
