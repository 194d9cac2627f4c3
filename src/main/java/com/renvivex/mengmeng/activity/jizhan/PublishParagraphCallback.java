/*
 * Handles the reply to publishing an article segment from WriteJiZhanWenActivity. It follows the
 * same steps as PublishArticleCallback, except that temp files are not cleared. A title equal to
 * VALUE_TRUE shows a toast, opens WriteJiZhanWenSecondActivity with the reply's summary and
 * finishes the screen; otherwise an error toast is shown. The progress dialog is stopped in every
 * path.
 */
package com.renvivex.mengmeng.activity.jizhan;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.ProfileInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 发表对战文段落分段回调方法
 */
final class PublishParagraphCallback extends ResponseCallback {

	private WriteJiZhanWenActivity activity;

	PublishParagraphCallback(WriteJiZhanWenActivity activity) {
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
			activity.launch(WriteJiZhanWenSecondActivity.class, info.getSummary());
			activity.finish();
		} else {
			ToastUtil.showShortToast(activity.mContext, "发布段落失败，后台出错!");
		}
		activity.stopProgressDialog();
	}
}
