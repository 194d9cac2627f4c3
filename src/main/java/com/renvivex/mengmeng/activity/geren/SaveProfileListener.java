/*
 * Save button handler for EditProfileDialog.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import com.renvivex.mengmeng.team.ToastUtil;

final class SaveProfileListener implements View.OnClickListener {
  private EditProfileDialog dialog;

  SaveProfileListener(EditProfileDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    // Both inputs are copied into the dialog's fields before the check. updateProfile and
    // SaveProfileCallback read those fields, not the inputs.
    dialog.nickname = dialog.nicknameInput.getText().toString();
    dialog.signature = dialog.signatureInput.getText().toString();
    if (com.easemob.b.a_2.j(dialog.nickname)) {
      ToastUtil.showShortToast(dialog.context, "亲，昵称不能为空哦~");
    } else {
      dialog.updateProfile();
    }
  }
}
