/*
 * Connection listener for MainActivity. On connect, a() starts a ChatLoginThread when both p() and
 * q() of the shared a_2 hold. Otherwise it calls MainActivity's static register method for each
 * false flag, and calls unregisterNewFriendListener when r() is false. In both cases it then posts
 * HideProgressTask to the UI thread. On an error, a(int) loads two strings and posts a
 * ShowErrorTask with the error code.
 */
package com.renvivex.mengmeng.activity;

import cn.sharesdk.demo.tpl.R;

/** 连接状态监听 */
public final class MainConnectionListener
    implements com.easemob.d_2 {

  final MainActivity activity;

  public MainConnectionListener(
      MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    // Each flag is read once, so a change after this point does not alter the branch taken.
    boolean accountReady = com.easemob.c.a.a_2
        .a()
        .p();
    boolean chatReady = com.easemob.c.a.a_2
        .a()
        .q();
    if (accountReady && chatReady) {
      Thread loginThread = new ChatLoginThread(this);
      loginThread.start();
    } else {
      if (!accountReady) {
        com.renvivex.mengmeng.activity.MainActivity
            .registerGroupListener();
      }

      if (!chatReady) {
        com.renvivex.mengmeng.activity.MainActivity
            .registerNewFriendListener();
      }

      if (!com.easemob.c.a.a_2
          .a()
          .r()) {
        com.renvivex.mengmeng.activity.MainActivity
            .unregisterNewFriendListener();
      }
    }

    activity.runOnUiThread(new HideProgressTask(this));

  }



  /**
   * The strings are fetched here and passed in, so ShowErrorTask only has to choose between them.
   */
  @Override
  public final void a(final int error) {
    final String strDisconnect = activity
        .getResources()
        .getString(
            R.string.can_not_connect_chat_server_connection);
    final String strNetwork = activity
        .getResources()
        .getString(R.string.the_current_network);
    activity.runOnUiThread(new ShowErrorTask(this, error,
        strDisconnect, strNetwork));
  }
}
