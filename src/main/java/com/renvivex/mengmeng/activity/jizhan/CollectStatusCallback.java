/*
 * Reads a collection-status reply for DuiZhanWenActivity and sets the title bar's right view to
 * match. When the reply's name equals VALUE_TRUE, isValid() picks the drawable: true gives
 * yishoucang and false gives shoucang. When the name differs, the progress dialog is stopped. When
 * the request fails, the exception toast is shown and the dialog is stopped.
 */
package com.renvivex.mengmeng.activity.jizhan;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class CollectStatusCallback extends ResponseCallback {
    private DuiZhanWenActivity activity;

    CollectStatusCallback(DuiZhanWenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        BaseInfo baseInfo = JsonUtil.fromJson(new String(responseBody), BaseInfo.class);
        if (baseInfo.getName().equals(StringConstants.VALUE_TRUE)) {
        	if (baseInfo.isValid()) {
        		activity.tv_title_bar_right.setBackground(activity.getResources().getDrawable(R.drawable.yishoucang));
        	}
        	else {
        		activity.tv_title_bar_right.setBackground(activity.getResources().getDrawable(R.drawable.shoucang));
        	}
        } else {
            activity.stopProgressDialog();
        }
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
        activity.stopProgressDialog();
    }
}
