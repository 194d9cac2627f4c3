/*
 * Handles the follow reply for a request made by FollowClickListener2. The outcome goes to
 * GuanZhuActivity's listHandler as a Message whose obj is a FollowResult built from the listener's
 * user id and button.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowCallback extends ResponseCallback {
	private FollowClickListener2 listener;

	FollowCallback(final FollowClickListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(listener.activity.mContext, listener.activity
				.getResources().getString(R.string.exception));
		listener.activity.stopProgressDialog();
	}

	@Override
	public void onSuccess(byte[] data) {
		BaseInfo info = JsonUtil
				.fromJson(new String(data), BaseInfo.class);
		// Success is read from getName here. When it is not true, no message is sent and only the
		// dialog is stopped.
		if (info.getName().equals(StringConstants.VALUE_TRUE)) {/* 服务器端执行没有出错 */
			Message msg = new Message();
			msg.obj = new FollowResult(listener.activity, listener.userId,
					listener.button);
			// what is 0 for a valid reply and 1 otherwise. The receiving handler decides what each
			// value means for the button.
			if (info.isValid()) {
				msg.what = 0;
			} else {
				msg.what = 1;
			}
			listener.activity.listHandler.sendMessage(msg);
		}
		listener.activity.stopProgressDialog();
	}
}
