/*
 * Runnable posted by MainConnectionListener.a(int) that reacts to a connection error code on the
 * UI thread. Code -1023 shows the removed dialog and -1014 shows the conflict dialog. Any other
 * code makes the chat fragment's error row visible and fills its message with strDisconnect or
 * strNetwork.
 */
package com.renvivex.mengmeng.activity;

import android.view.View;

/** 连接断开时的提示 */
final class ShowErrorTask implements Runnable {

  private MainConnectionListener listener;

  private final int error;

  private final String strDisconnect;

  private final String strNetwork;

  ShowErrorTask(
      MainConnectionListener connectionListener,
      final int errorStatus,
      final String disconnectMessage,
      final String networkMessage) {
    listener = connectionListener;
    error = errorStatus;
    strDisconnect = disconnectMessage;
    strNetwork = networkMessage;
  }

  @Override
  public final void run() {
    // 两个特定错误码弹出对话框，其余显示提示文字
    if (error == -1023) {
      listener.activity.showRemovedDialog();
    } else if (error == -1014) {
      listener.activity.showConflictDialog();
    } else {
      // Unlike the two dialog branches, this branch needs chatFragment and its views to exist.
      listener.activity.chatFragment.errorItemLayout
          .setVisibility(View.VISIBLE);
      // isNetworkConnected(activity) chooses between the two texts prepared by the listener: true shows the server
      // message, false the network one.
      if (com.renvivex.mengmeng.team.AppUrls
          .isNetworkConnected(listener.activity)) {
        listener.activity.chatFragment.connectErrorMsg
            .setText(strDisconnect);
      } else {
        listener.activity.chatFragment.connectErrorMsg
            .setText(strNetwork);
      }
    }
  }
}
