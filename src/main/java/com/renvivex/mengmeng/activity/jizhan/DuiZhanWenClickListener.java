/*
 * Opens DuiZhanWenActivity for one duel on click, passing the two users fixed at construction as
 * the extras "shouleiUser" (supporter) and "tiaoZhanUser" (challenger).
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.model.User;

/**
 * 查看对战文点击监听器
 * 
 *
 */
final class DuiZhanWenClickListener implements View.OnClickListener {
    private DuiZhanTaiActivity activity;
    private User supporter;
    private User challenger;
    
    public DuiZhanWenClickListener(DuiZhanTaiActivity _this, User supporter,
            User challenger) {
        this.activity = _this;
        this.supporter = supporter;
        this.challenger = challenger;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.mContext,
                DuiZhanWenActivity.class);
        // putExtra accepts a User only because User is Serializable or Parcelable, the two object
        // types an Intent extra can hold.
        intent.putExtra("shouleiUser", supporter);
        intent.putExtra("tiaoZhanUser", challenger);
        activity.startActivity(intent);
    }
}
