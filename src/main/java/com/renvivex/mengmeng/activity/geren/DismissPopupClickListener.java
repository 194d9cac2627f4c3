/*
 * Click handler for the reward popup's button. It clears the given layout when it is not null,
 * detaching its children, then dismisses whatever popup the activity's popupWindow field holds.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.widget.LinearLayout;

final class DismissPopupClickListener implements View.OnClickListener {
    private final LinearLayout layout;
    private FuLiSheActivity activity;

    DismissPopupClickListener(FuLiSheActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        if (layout != null) {
            layout.removeAllViews();
        }
        activity.popupWindow.dismiss();
    }
}
