package com.renvivex.mengmeng.activity;

import android.view.View;

/** 隐藏提示视图 */
final class HideProgressTask implements Runnable {

  private MainConnectionListener listener;

  HideProgressTask(
      MainConnectionListener connectionListener) {
    this.listener = connectionListener;
  }

  @Override
  public final void run() {
    // Throws NullPointerException if chatFragment or its errorItemLayout is null when this runs.
    listener.activity.chatFragment.errorItemLayout
        .setVisibility(View.GONE);
  }
}
