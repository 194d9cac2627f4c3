/*
 * Dialog button handler that dismisses the dialog, clears MainActivity.accountRemovedBuilder,
 * finishes the activity and starts LoginActivity. It matches LogoutConfirmListener except for
 * which builder field it clears.
 */
package com.renvivex.mengmeng.activity;

import android.content.DialogInterface;
import android.content.Intent;

/** 对话框确认后关闭当前页并重新打开登录页 */
final class ReloginConfirmListener
    implements
      android.content.DialogInterface.OnClickListener {

  private MainActivity activity;

  ReloginConfirmListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog,
      int which) {
    dialog.dismiss();
    activity.accountRemovedBuilder = null;

    activity.finish();
    activity.startActivity(
        new Intent(activity,
            LoginActivity.class));
  }
}
