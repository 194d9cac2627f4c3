/*
 * Handles the reply to publishing a new article from WriteJiZhanWenActivity. A ProfileInfo reply
 * whose title equals VALUE_TRUE shows a toast, clears temp files, opens
 * WriteJiZhanWenSecondActivity with the reply's summary as its argument and finishes the current
 * screen. Any other title, or a failed request, only shows a toast. The progress dialog is stopped
 * in every case.
 */
package com.renvivex.mengmeng.activity.jizhan;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.ProfileInfo;
import com.renvivex.mengmeng.team.FileUtil;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 发表对战文回调方法
 */
final class PublishArticleCallback extends ResponseCallback {

	private WriteJiZhanWenActivity activity;

	PublishArticleCallback(WriteJiZhanWenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] result) {
		ProfileInfo info = JsonUtil.fromJson(new String(result), ProfileInfo.class);
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			ToastUtil.showShortToast(activity.mContext, "发布成功");
			FileUtil.clearTempFiles();
			activity.launch(WriteJiZhanWenSecondActivity.class, info.getSummary());
			activity.finish();
		} else {
			ToastUtil.showShortToast(activity.mContext, "发布文章失败，后台出错!");
		}
		activity.stopProgressDialog();
	}

}
