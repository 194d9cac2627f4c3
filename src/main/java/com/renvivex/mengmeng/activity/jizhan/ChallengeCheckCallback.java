/*
 * Handles the server's reply to the pre-challenge check for TiaoZhanActivity. A success status
 * sends message what 0 to the activity's handler and leaves the progress dialog open. The status
 * "-2" and every other status show a toast and close the dialog instead.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.ToastUtil;

final class ChallengeCheckCallback extends ResponseCallback {
	private TiaoZhanActivity activity;

	ChallengeCheckCallback(final TiaoZhanActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		String jsonStr = new String(response);
		TagInfo vo = JsonUtil.fromJson(jsonStr, TagInfo.class);
		// The TagInfo title carries the status. "-2" is its own refusal case, meaning you or the
		// defender still has an unfinished match; any other non-success value falls through to the
		// generic backend-error toast.
		if (vo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			Message msg = new Message();
			msg.what = 0;
			activity.handler.sendMessage(msg);
		} else if (vo.getTitle().equals("-2")) {
			ToastUtil.showShortToast(activity.mContext, "亲，您或者守擂者有未完成的对战，无法挑战~");
			activity.stopProgressDialog();
		} else {
			ToastUtil.showShortToast(activity.mContext, "查询对战信息失败，后台出错!");
			activity.stopProgressDialog();
		}
	}

}
