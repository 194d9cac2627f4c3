/*
 * Reads the follow-status reply for FollowClickListener4 and passes the outcome to the list
 * activity's handler as a FollowTag message. The progress dialog the listener opened is closed on
 * success and on failure.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowResponseCallback extends ResponseCallback {
	private FollowClickListener4 clickListener;

	FollowResponseCallback(FollowClickListener4 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(clickListener.activity.mContext,
				clickListener.activity.getResources().getString(R.string.exception));
		clickListener.activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		String jsonStr = new String(response);
		BaseInfo base = JsonUtil.fromJson(jsonStr, BaseInfo.class);
		// A message is sent only when the name equals VALUE_TRUE; isValid() then chooses what 0
		// when true and 1 when false. Any other name sends nothing, and only the dialog is closed.
		if (base.getName().equals(StringConstants.VALUE_TRUE)) {
			Message msg = new Message();
			// The author id goes into FollowTag's position slot, together with the button so the
			// handler can restyle it.
			msg.obj = new FollowTag(clickListener.activity, clickListener.authorId,
					clickListener.followButton);
			if (base.isValid()) {
				msg.what = 0;
			} else {
				msg.what = 1;
			}
			clickListener.activity.handler.sendMessage(msg);
		}
		clickListener.activity.stopProgressDialog();
	}
}
