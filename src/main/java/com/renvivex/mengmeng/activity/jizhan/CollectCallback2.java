/*
 * Handles the reply to a DuiZhanWenActivity request that turns collection off. When the reply's
 * title equals StringConstants.VALUE_TRUE, the collect view gets the shoucang background and the
 * collected flag is cleared on the user that isShoulei selects. The progress dialog is closed
 * after both success and failure.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class CollectCallback2 extends ResponseCallback {
    private DuiZhanWenActivity activity;
    private final TextView collectView;

    CollectCallback2(DuiZhanWenActivity activity, TextView collectView) {
        this.activity = activity;
        this.collectView = collectView;
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        TagInfo tagInfo = JsonUtil.fromJson(new String(responseBody), TagInfo.class);
        // Any title other than VALUE_TRUE leaves the view and both users unchanged, but the dialog
        // still closes.
        if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
        	collectView.setBackground(activity.getResources().getDrawable(R.drawable.shoucang));
        	// isShoulei chooses between shouleiUser and tiaoZhanUser, so only one of them has its
        	// flag cleared.
        	if (activity.isShoulei) {
        		activity.shouleiUser.getAttributes().setCollected(false);
        	}
        	else {
            	activity.tiaoZhanUser.getAttributes().setCollected(false);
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
