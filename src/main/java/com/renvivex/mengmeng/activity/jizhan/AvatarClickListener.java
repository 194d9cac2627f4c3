/*
 * Click listener for one fan's avatar that opens JiShuDiZhuYeActivity through the activity's
 * launch method, passing the stored user id.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
    private FansActivity activity;
    private int userId;

    public AvatarClickListener(FansActivity activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }


    @Override
    public final void onClick(View v) {
        // The int id is turned into a String by appending it to an empty string.
        this.activity.launch(JiShuDiZhuYeActivity.class, this.userId + "");
    }
}
