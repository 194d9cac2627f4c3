/*
 * On a failed request it shows the R.string.exception toast. On a reply whose title equals
 * StringConstants.VALUE_TRUE, it switches the given follow button to the followed look that
 * FollowAdapter also uses.
 */
package com.renvivex.mengmeng.activity.geren;

import android.graphics.Color;
import android.widget.Button;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowSuccessCallback extends ResponseCallback {
  private final Button button;
  private GuanZhuActivity activity;

  FollowSuccessCallback(GuanZhuActivity activity, Button button) {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public final void onFailure() {
    ToastUtil.showShortToast(activity.mContext,
        activity.getResources().getString(R.string.exception));
  }

  @Override
  public final void onSuccess(byte[] response) {
    // The bytes are decoded with the platform default charset before being parsed as JSON into
    // TagInfo.
    String json = new String(response);
    TagInfo bean = JsonUtil.fromJson(json, TagInfo.class);
    // Any other title leaves the button unchanged and shows no message.
    if (bean.getTitle().equals(StringConstants.VALUE_TRUE)) {
      button.setBackground(activity.getResources().getDrawable(R.drawable.yiguanzhu));
      button.setTextColor(Color.parseColor("#cccccc"));
      button.setText("已关注");
    }
  }
}
