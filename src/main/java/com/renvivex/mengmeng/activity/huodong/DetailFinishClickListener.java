/*
 * Closes the given HuoDongDetailActivity by calling finish() whenever the view it is attached to
 * is clicked.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

final class DetailFinishClickListener implements View.OnClickListener {

    private HuoDongDetailActivity activity;

    DetailFinishClickListener(HuoDongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
