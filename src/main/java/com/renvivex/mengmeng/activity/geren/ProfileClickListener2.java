/*
 * Opens the JiShuDiZhuYeActivity page for the stored user id when a view is tapped. The id is
 * passed to the activity's launch as decimal text, so 42 becomes "42".
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;

final class ProfileClickListener2
        implements View.OnClickListener
{
    private DuiZhanJiLuActivity activity;
    private int userId;

    public ProfileClickListener2(DuiZhanJiLuActivity activity, int userId)
    {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view)
    {
        activity.launch(JiShuDiZhuYeActivity.class, new StringBuilder(String.valueOf(this.userId)).toString());
    }
}
