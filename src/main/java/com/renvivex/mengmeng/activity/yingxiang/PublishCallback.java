/*
 * Handles the publish-article response for ReleaseActivity. The JSON body is read as TagInfo, and
 * a title equal to StringConstants.VALUE_TRUE counts as success, which opens GengXinActivity and
 * closes the release screen.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class PublishCallback extends ResponseCallback {// 发布文章回调
	private ReleaseActivity activity;

	PublishCallback(ReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		// On a network failure only a toast is shown and the dialog is closed, and the release
		// screen stays open.
		ToastUtil.showShortToast(this.activity.mContext, "");
		this.activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		TagInfo tagInfo = JsonUtil.fromJson(new String(response), TagInfo.class);
		if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			ToastUtil.showShortToast(this.activity.mContext, "");
			this.activity.launch(GengXinActivity.class);
			this.activity.finish();
		} else {
			ToastUtil.showShortToast(this.activity.mContext, "\u53d1\u5e03\u6587\u7ae0\u5931\u8d25\uff0c\u540e\u53f0\u51fa\u9519!");
		}
		// Runs after either branch, so the progress dialog is closed whether or not the publish
		// succeeded.
		this.activity.stopProgressDialog();
	}
}
