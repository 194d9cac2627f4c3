/*
 * Reads the reply to the follow-state query sent by FollowClickListener5 and turns it into a
 * Message for the activity's handler: what is 0 when the target is already followed and 1 when
 * not. The message carries a FollowTarget holding the user ID and button, so OtherGuanZhuHandler
 * can unfollow or follow that user and restyle the same button.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 	查询是否已关注之后的回调
 */
final class FollowRequestCallback extends ResponseCallback {

	private FollowClickListener5 listener;
	
	FollowRequestCallback(FollowClickListener5 listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(listener.activity.mContext, listener.activity.getResources().getString(R.string.exception));
		listener.activity.stopProgressDialog();
	}

	@Override
	public void onSuccess(byte[] response) {
		BaseInfo baseInfo = JsonUtil.fromJson(new String(response), BaseInfo.class);
		// When getName is not VALUE_TRUE no message is sent, and the only effect is closing the
		// progress dialog.
		if (baseInfo.getName().equals(StringConstants.VALUE_TRUE)) {//请求成功
			Message msg = new Message();
			msg.obj = new FollowTarget(listener.activity, listener.targetUserId, listener.button);
			if (baseInfo.isValid()) {// 布尔值为true,已关注
				msg.what = 0;
			} else {// 布尔值为false,未关注
				msg.what = 1;
			}
			//发送消息,进入OtherGuanZhuHandler
			listener.activity.handler.sendMessage(msg);
		}
		listener.activity.stopProgressDialog();
	}
}
