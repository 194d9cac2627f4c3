/*
 * Dismisses the EditProfileDialog it holds when clicked; the dialog attaches it to its close image
 * view.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

final class DismissCloseListener implements View.OnClickListener {
  private EditProfileDialog dialog;

  DismissCloseListener(EditProfileDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}
