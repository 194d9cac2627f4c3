/*
 * Opens JiShuDiZhuYeActivity for one player when the view it is attached to is tapped.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

final class MasterClickListener implements View.OnClickListener {
    private DuiZhanTaiActivity activity;
    private int masterId;

    public MasterClickListener(DuiZhanTaiActivity activity, int masterId) {
        this.activity = activity;
        this.masterId = masterId;
    }

    @Override
    public final void onClick(View view) {
        // Passes the id to activity.launch as a decimal string, so 42 becomes "42".
        activity.launch(JiShuDiZhuYeActivity.class, masterId + "");
    }
}
