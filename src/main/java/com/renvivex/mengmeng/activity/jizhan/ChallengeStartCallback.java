/*
 * Handles the reply to sending a challenge. On a success status it shows a toast, starts
 * DuiZhanActivity with the team, match and tab type read from TiaoZhanActivity, and finishes the
 * challenge screen. Otherwise it shows an error toast and the user stays on the challenge screen.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.ToastUtil;

final class ChallengeStartCallback extends ResponseCallback {
	private TiaoZhanActivity activity;


	ChallengeStartCallback(final TiaoZhanActivity activity) {
	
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
		if (vo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			ToastUtil.showShortToast(activity.mContext, "亲，您已经成功发起挑战哦~");
			// The extras come straight from the activity's fields, so match must already hold what
			// MatchTimeCallback stored before this reply arrives.
			Intent intent = new Intent(activity, DuiZhanActivity.class);
			intent.putExtra("jiShuDi", activity.team);
			intent.putExtra("saiCheng", activity.match);
			intent.putExtra("duizhan_type", activity.tabType);
			activity.startActivity(intent);
			activity.finish();
		} else {
			ToastUtil.showShortToast(activity.mContext, "发起挑战失败，后台出错!");
		}
		// Reached on both branches, so the dialog closes even after finish() has been called on
		// success.
		activity.stopProgressDialog();
	}

}
