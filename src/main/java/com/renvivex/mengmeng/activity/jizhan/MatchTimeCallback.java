/*
 * Fetches the match time before a challenge. A success status stores the returned squad in the
 * activity's match field and posts what 1 to its handler, leaving the dialog open. Otherwise it
 * shows a toast and closes the dialog.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.SquadInfo;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.ToastUtil;

final class MatchTimeCallback extends ResponseCallback {
	private TiaoZhanActivity activity;

	MatchTimeCallback(final TiaoZhanActivity activity) {
	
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
		SquadInfo vo = JsonUtil.fromJson(jsonStr, SquadInfo.class);
		if (vo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			// Stored before the message is posted, so the handler, and later
			// ChallengeStartCallback when it builds the Intent, read the new value.
			activity.match = vo.getSquad();
			Message msg = new Message();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		} else {
			ToastUtil.showShortToast(activity.mContext, "获取比赛时间失败，后台出错!");
			activity.stopProgressDialog();
		}
	}

}
