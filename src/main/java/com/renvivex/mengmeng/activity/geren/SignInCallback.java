/*
 * Handles a FuLiSheActivity sign-in response by parsing the body into the activity's signState.
 * When the title equals VALUE_TRUE, it sends what = 1 to the activity's handler; otherwise it
 * shows a failure toast. Every path, including a failed request, closes the progress dialog.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class SignInCallback extends ResponseCallback {
	private FuLiSheActivity activity;

	SignInCallback(FuLiSheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(byte[] response) {
		// signState is stored on the activity because SignInHandler reads the owner from it.
		activity.signState = JsonUtil.fromJson(new String(response),
				OwnerInfo.class);
		if (activity.signState.getTitle().equals(StringConstants.VALUE_TRUE)) {// 签到成功
			Message msg = new Message();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		} else {
			ToastUtil.showShortToast(activity.mContext, "签到失败");
		}
		activity.stopProgressDialog();
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext,
				activity.getResources().getString(R.string.exception));
		activity.stopProgressDialog();
	}

}
