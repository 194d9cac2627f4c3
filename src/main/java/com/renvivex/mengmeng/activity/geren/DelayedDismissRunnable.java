/*
 * Runs on a background thread, sleeps six seconds, then posts a DismissPopupRunnable to the
 * activity's UI thread so the popup is closed there. If the thread is interrupted, it prints the
 * stack trace and skips the dismissal.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.LinearLayout;

final class DelayedDismissRunnable implements Runnable {
    final FuLiSheActivity activity;
    private final LinearLayout layout;

    DelayedDismissRunnable(FuLiSheActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(6000);
            activity.runOnUiThread(new DismissPopupRunnable(this, layout));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
