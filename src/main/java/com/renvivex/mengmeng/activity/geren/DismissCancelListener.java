/*
 * Dismisses the EditProfileDialog it holds when clicked; the dialog attaches it to its cancel text
 * view.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

final class DismissCancelListener implements View.OnClickListener {
  private EditProfileDialog dialog;

  DismissCancelListener(EditProfileDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}
