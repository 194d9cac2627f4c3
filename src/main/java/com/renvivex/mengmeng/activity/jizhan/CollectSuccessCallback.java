/*
 * Handles the reply to a DuiZhanWenActivity collect request and sets state opposite to
 * CollectCallback2. On a VALUE_TRUE title, the given view gets the yishoucang background, a
 * success toast is posted through showToastOnUi, and the user chosen by isShoulei is marked
 * collected. The progress dialog is closed after both success and failure.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class CollectSuccessCallback extends ResponseCallback {
    private DuiZhanWenActivity activity;
    private final TextView collectView;

    CollectSuccessCallback(DuiZhanWenActivity activity, TextView collectView) {
        this.activity = activity;
        this.collectView = collectView;
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        TagInfo tagInfo = JsonUtil.fromJson(new String(responseBody), TagInfo.class);
        if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
        	collectView.setBackground(activity.getResources().getDrawable(R.drawable.yishoucang));
        	ToastUtil.showToastOnUi(activity, "亲，收藏成功~");
        	// Only the user isShoulei points at is updated; the other one keeps its old collected
        	// flag.
        	if (activity.isShoulei) {
        		activity.shouleiUser.getAttributes().setCollected(true);
        	}
        	else {
            	activity.tiaoZhanUser.getAttributes().setCollected(true);
        	}
        }
        activity.stopProgressDialog();
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
        activity.stopProgressDialog();
    }
}
