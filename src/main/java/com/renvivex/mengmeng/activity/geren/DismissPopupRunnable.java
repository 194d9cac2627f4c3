/*
 * UI-thread action posted by DelayedDismissRunnable. It reaches the activity through that
 * runnable's field, clears the layout if it is not null, and dismisses the current popupWindow.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.LinearLayout;

final class DismissPopupRunnable implements Runnable {
    private DelayedDismissRunnable runnable;
    private final LinearLayout layout;

    DismissPopupRunnable(DelayedDismissRunnable runnable, LinearLayout layout) {
        this.runnable = runnable;
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (layout != null) {
            layout.removeAllViews();
        }
        runnable.activity.popupWindow.dismiss();
    }

}
