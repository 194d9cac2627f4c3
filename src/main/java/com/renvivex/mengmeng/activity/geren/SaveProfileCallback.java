/*
 * Handles the reply to EditProfileDialog.updateProfile. On success it pushes the dialog's nickname
 * and signature into ProfileFragment's static text views and into MainActivity.currentContact's
 * owner, then dismisses the dialog. Other titles only show a toast and leave the dialog open.
 */
package com.renvivex.mengmeng.activity.geren;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.fragment.ProfileFragment;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class SaveProfileCallback extends ResponseCallback {
  private EditProfileDialog dialog;

  SaveProfileCallback(EditProfileDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onFailure() {
    ToastUtil.showShortToast(dialog.context, "网络未连接或者服务器出错!");
  }

  @Override
  public final void onSuccess(byte[] response) {
    String json = new String(response);
    TagInfo bean = JsonUtil.fromJson(json, TagInfo.class);
    // Both the fragment views and the cached user are updated, so reopening the dialog fills the
    // inputs with the saved values.
    if (bean.getTitle().equals(StringConstants.VALUE_TRUE)) {
      ToastUtil.showShortToast(dialog.context, "亲，修改成功了哦~");
      ProfileFragment.nameText.setText(dialog.nickname);
      ProfileFragment.introText.setText(dialog.signature);
      MainActivity.currentContact.getOwner().setEmail(dialog.nickname);
      MainActivity.currentContact.getOwner().setAddress(dialog.signature);
      dialog.dismiss();
    } else if (bean.getTitle().equals("-2")) {
      ToastUtil.showShortToast(dialog.context, "亲，该昵称已经被占用了哦~");
    } else {
      ToastUtil.showShortToast(dialog.context, "修改失败，后台出错!");
    }
  }
}
