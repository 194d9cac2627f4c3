/*
 * Dialog that lets the owner of MainActivity.currentContact edit a nickname and a signature.
 * onCreate fills both inputs from that user and wires cancel and close to DismissCancelListener
 * and DismissCloseListener, and save to SaveProfileListener. SaveProfileListener copies the inputs
 * into the nickname and signature fields, then calls updateProfile, which posts them to
 * AppUrls.userUrl. SaveProfileCallback reads those same fields to update ProfileFragment and the
 * cached user, and dismisses on success. The fields are package-visible because these helper
 * classes read and write them directly.
 */
package com.renvivex.mengmeng.activity.geren;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

/**
 * 修改昵称和签名的对话框
 */
public final class EditProfileDialog extends Dialog {
  private Window window = null;
  private ImageView closeView;
  private TextView cancelView;
  private TextView saveView;
  Context context;
  EditText nicknameInput;
  EditText signatureInput;
  private User user;
  String nickname;
  String signature;

  public EditProfileDialog(Context context, int theme) {
    super(context, R.style.SampleTheme_Light);
    this.context = context;
  }

  /**
   * Needs onCreate to have run, because user is only assigned there. It also needs nickname and
   * signature to have been set by SaveProfileListener first. The reply goes to
   * SaveProfileCallback, which holds this dialog.
   */
  protected final void updateProfile() {
    HttpClient client = HttpClientFactory.getClient();
    RequestParams params = new RequestParams();
    params.put("action", "update_ni_cheng_qian_ming");
    params.put("userid", user.getRank());
    params.put("niCheng", nickname);
    params.put("qianMing", signature);
    client.post(AppUrls.userUrl, params, new SaveProfileCallback(this));
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_update);
    nicknameInput = (EditText) findViewById(R.id.et_nicheng);
    signatureInput = (EditText) findViewById(R.id.et_qianming);
    cancelView = (TextView) findViewById(R.id.tv_cancel);
    saveView = (TextView) findViewById(R.id.tv_save);
    closeView = (ImageView) findViewById(R.id.iv_cancel);
    // The nickname input starts from the owner's getEmail value and the signature from getAddress.
    // SaveProfileCallback writes the saved values back through setEmail and setAddress, so the two
    // stay paired.
    user = MainActivity.currentContact.getOwner();
    nicknameInput.setText(user.getEmail());
    signatureInput.setText(user.getAddress());
    cancelView.setOnClickListener(new DismissCancelListener(this));
    closeView.setOnClickListener(new DismissCloseListener(this));
    saveView.setOnClickListener(new SaveProfileListener(this));
    window = this.getWindow();
    window.setWindowAnimations(R.style.popwin_anim_style2);
    window.setBackgroundDrawableResource(R.color.none_color);
    WindowManager.LayoutParams wl = window.getAttributes();
    window.setAttributes(wl);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }
}
