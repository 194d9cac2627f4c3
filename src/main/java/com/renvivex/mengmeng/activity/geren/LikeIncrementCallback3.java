/*
 * Reply handler that adds a like in place. On a title equal to VALUE_TRUE it raises the shown
 * count by one and switches the icon to the highlighted xihuan_gaoliang drawable. On failure it
 * only shows the R.string.exception toast.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeIncrementCallback3 extends ResponseCallback {
  private final ImageView iconView;
  private final TextView countView;
  private GuanZhuActivity activity;

  LikeIncrementCallback3(GuanZhuActivity activity, TextView countView, ImageView iconView) {
    this.activity = activity;
    this.countView = countView;
    this.iconView = iconView;
  }

  @Override
  public final void onFailure() {
    ToastUtil.showShortToast(activity.mContext,
        activity.getResources().getString(R.string.exception));
  }

  @Override
  public final void onSuccess(byte[] response) {
    String json = new String(response);
    TagInfo bean = JsonUtil.fromJson(json, TagInfo.class);
    if (bean.getTitle().equals(StringConstants.VALUE_TRUE)) {
      String countText = countView.getText().toString();
      // Abbreviated counts ending in 万 are skipped because Integer.parseInt would throw on them.
      // Plain counts are incremented, so "12" becomes "13".
      if (!countText.endsWith("万")) {
        int count = Integer.parseInt(countText) + 1;
        countView.setText(count + "");
      }
      // The icon is set to highlighted whether or not the count could be updated.
      iconView.setBackground(activity.getResources().getDrawable(R.drawable.xihuan_gaoliang));
    }
  }
}
