/*
 * Handles the server reply to a request sent from WriteJiZhanWenSecondActivity: a reply whose
 * title equals StringConstants.VALUE_TRUE finishes the activity, while a failed request or any
 * other title shows a short toast. The progress dialog is stopped in every path.
 */
package com.renvivex.mengmeng.activity.jizhan;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 请求成功后关闭当前界面的回调接口
 */
final class ArticleCloseCallback extends ResponseCallback {

	private WriteJiZhanWenSecondActivity activity;

	ArticleCloseCallback(WriteJiZhanWenSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] result) {
		TagInfo info = JsonUtil.fromJson(new String(result), TagInfo.class);
		// Only this exact flag counts as success; any other title leaves the screen open.
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			activity.finish();
		} else {
			ToastUtil.showShortToast(activity.mContext, "服务器出错!");
		}
		activity.stopProgressDialog();
	}

}
