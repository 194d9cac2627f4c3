/*
 * Handles the reply to publishing from FaQiHuoDongActivity, parsed as ProfileInfo. A true title
 * opens the creator detail screen with getSummary() as its id and then finishes the publishing
 * screen. Any other title only shows an error toast. The progress dialog is stopped after every
 * reply and on failure.
 */
package com.renvivex.mengmeng.activity.huodong;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.ProfileInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class PublishCallback extends ResponseCallback {

  private FaQiHuoDongActivity activity;

  PublishCallback(FaQiHuoDongActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure() {
    ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
    activity.stopProgressDialog();
  }

  @Override
  public void onSuccess(byte[] responseBody) {
    String retStr = new String(responseBody);
    ProfileInfo profileInfo = JsonUtil.fromJson(retStr, ProfileInfo.class);
    if (profileInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
      ToastUtil.showShortToast(activity.mContext, "发布成功");
      activity.launch(HuoDongDetailFaQiRenActivity.class, profileInfo.getSummary());
      activity.finish();
    } else {
      ToastUtil.showShortToast(activity.mContext, "发布活动失败，后台出错!");
    }
    activity.stopProgressDialog();
  }
}
