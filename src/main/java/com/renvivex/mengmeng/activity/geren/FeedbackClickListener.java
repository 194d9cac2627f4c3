/*
 * Click handler for the feedback screen's submit control. It reads the text from
 * YiJianFanKuiActivity.feedbackInput and either shows a toast or passes the text to
 * submitFeedback.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import com.renvivex.mengmeng.team.ToastUtil;

final class FeedbackClickListener implements View.OnClickListener {
  private YiJianFanKuiActivity activity;

  FeedbackClickListener(YiJianFanKuiActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    String content = activity.feedbackInput.getText().toString();
    // When this check on the text returns true, only a toast is shown and nothing is submitted.
    if (com.easemob.b.a_2.j(content)) {
      ToastUtil.showShortToast(activity.mContext, "亲，内容不能为空哦~");
    } else {
      activity.submitFeedback(content);
    }
  }
}
