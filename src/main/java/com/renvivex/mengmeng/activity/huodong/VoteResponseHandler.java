/*
 * Handles the vote reply for HuoDongDetailActivity. A VALUE_TRUE title shows a success toast and
 * sends an empty message 0 to loadHandler; any other title shows an error toast.
 */
package com.renvivex.mengmeng.activity.huodong;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class VoteResponseHandler extends ResponseCallback {

	private HuoDongDetailActivity activity;

	VoteResponseHandler(HuoDongDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		// A network failure only shows the generic exception text before closing the dialog.
		ToastUtil.showShortToast(
				activity.mContext,
				activity.getResources().getString(
						R.string.exception));
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] content) {
		final String string = new String(content);
		final TagInfo tagInfo = JsonUtil.fromJson(string, TagInfo.class);
		if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			ToastUtil.showShortToast(activity.mContext, "投票成功");
			// Sent only when the vote is accepted, so a rejected vote does not trigger the
			// loadHandler message.
			activity.loadHandler.sendEmptyMessage(0);
		} else {
			ToastUtil.showShortToast(activity.mContext, "投票失败，后台出错");
		}
		// Runs for both accepted and rejected replies.
		activity.stopProgressDialog();

	}

}
