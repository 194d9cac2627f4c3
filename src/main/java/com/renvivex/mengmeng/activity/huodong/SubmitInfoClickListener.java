/*
 * Checks the sign-up form on the detail screen and sends it. The four field texts are copied into
 * the host activity, then each field the activity info marks as required is checked in the order
 * phone, WeChat, QQ, age. The first failing field shows a toast and stops. Only when every
 * required field passes does HuoDongDetailActivity.signUp get the user id, activity id and all
 * four values.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.team.ToastUtil;

final class SubmitInfoClickListener
  implements View.OnClickListener
{
  private DetailDataCallback host;

  SubmitInfoClickListener(DetailDataCallback host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View view)
  {
    // Values are stored on the activity before any check, so a rejected attempt still leaves the
    // latest input there.
    this.host.activity.signUpPhone = this.host.activity.phoneEdit.getText().toString();
    this.host.activity.signUpWechat = this.host.activity.wechatEdit.getText().toString();
    this.host.activity.signUpQq = this.host.activity.qqEdit.getText().toString();
    this.host.activity.signUpAge = this.host.activity.ageEdit.getText().toString();
    // Each field also counts as missing when it equals its hint text, e.g. "电话".
    if ((this.host.activity.huoDongInfo.isPhoneRequired()) && ((com.easemob.b.a_2.j(this.host.activity.signUpPhone)) || (this.host.activity.signUpPhone.equals("电话"))))
    {
      ToastUtil.showShortToast(this.host.activity.mContext, "亲，请输入电话~");
      return;
    }
    if ((this.host.activity.huoDongInfo.isWechatRequired()) && ((com.easemob.b.a_2.j(this.host.activity.signUpWechat)) || (this.host.activity.signUpWechat.equals("微信"))))
    {
      ToastUtil.showShortToast(this.host.activity.mContext, "亲，请输入微信~");
      return;
    }
    if ((this.host.activity.huoDongInfo.isQqRequired()) && ((com.easemob.b.a_2.j(this.host.activity.signUpQq)) || (this.host.activity.signUpQq.equals("QQ"))))
    {
      ToastUtil.showShortToast(this.host.activity.mContext, "亲，请输入qq~");
      return;
    }
    if ((this.host.activity.huoDongInfo.isAgeRequired()) && ((com.easemob.b.a_2.j(this.host.activity.signUpAge)) || (this.host.activity.signUpAge.equals("年龄"))))
    {
      ToastUtil.showShortToast(this.host.activity.mContext, "亲，请输入年龄信息~");
      return;
    }
    // Fields that are not required are sent as typed, even when empty or equal to their hint.
    HuoDongDetailActivity.signUp(this.host.activity, MainActivity.userId, this.host.activity.huoDongInfo.getId(), this.host.activity.signUpPhone, this.host.activity.signUpWechat, this.host.activity.signUpQq, this.host.activity.signUpAge);
  }
}
