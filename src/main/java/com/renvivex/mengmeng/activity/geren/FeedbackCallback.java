/*
 * Handles the reply to a feedback submission from YiJianFanKuiActivity and always stops its
 * progress dialog at the end.
 */
package com.renvivex.mengmeng.activity.geren;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class FeedbackCallback extends ResponseCallback {

	private YiJianFanKuiActivity activity;

	FeedbackCallback(final YiJianFanKuiActivity activity) {
		this.activity = activity;
	}

	/**
	 * On a network or server failure, shows the exception string resource before stopping the
	 * dialog.
	 */
	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(
				R.string.exception));
		activity.stopProgressDialog();
	}

	@Override
	public void onSuccess(final byte[] data) {
		TagInfo messageInfo = JsonUtil.fromJson(new String(data),
				TagInfo.class);
		// Only a true title shows the success toast and clears the input box. Any other title
		// leaves the typed text in place and shows nothing.
		if (messageInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			ToastUtil.showShortToast(activity.mContext, "发送成功，我们会及时回复！");
			activity.feedbackInput.setText("");
		}
		activity.stopProgressDialog();
	}
}
