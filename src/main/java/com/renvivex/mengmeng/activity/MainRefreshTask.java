/*
 * Runnable that refreshes MainActivity's unread count and, when currentTab is 1 and chatFragment
 * is not null, its conversation list.
 */
package com.renvivex.mengmeng.activity;

/** 在主线程刷新界面 */
final class MainRefreshTask implements Runnable {

  private MainActivity activity;

  MainRefreshTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.refreshUnreadCount();
    if (activity.currentTab == 1
        && activity.chatFragment != null) {
      activity.chatFragment.refreshConversations();
    }
  }
}
