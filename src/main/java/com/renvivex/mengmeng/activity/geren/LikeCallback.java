/*
 * Handles the reply to LikeClickListener2's hased_dian_zan request. It reads the row's views and
 * article through the package-visible fields of its owner listener, and passes the work on to
 * GuanZhuActivity.actionHandler as a Message.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeCallback extends ResponseCallback {
  private LikeClickListener2 owner;

  LikeCallback(LikeClickListener2 owner) {
    this.owner = owner;
  }

  @Override
  public final void onFailure() {
    ToastUtil.showShortToast(owner.activity.mContext,
        owner.activity.getResources().getString(R.string.exception));
    owner.activity.stopProgressDialog();
  }

  @Override
  public final void onSuccess(byte[] response) {
    String json = new String(response);
    BaseInfo base = JsonUtil.fromJson(json, BaseInfo.class);
    // A Message is sent only when the name equals VALUE_TRUE. Its obj is an ItemBinding holding
    // the row's article, segment position, image url, count view and icon view.
    if (base.getName().equals(StringConstants.VALUE_TRUE)) {
      Message message = new Message();
      message.obj = new ItemBinding(owner.activity, owner.article, owner.segment.getPosition(),
          owner.segment.getImageUrl(), owner.likeCount, owner.likeIcon);
      // what carries the isValid result: 0 when valid and 1 otherwise. The handler is left to act
      // on each case.
      if (base.isValid()) {
        message.what = 0;
      } else {
        message.what = 1;
      }
      owner.activity.actionHandler.sendMessage(message);
    }
    // The progress dialog started in LikeClickListener2.onClick is closed on every success reply,
    // whatever the result, just as onFailure closes it.
    owner.activity.stopProgressDialog();
  }
}
