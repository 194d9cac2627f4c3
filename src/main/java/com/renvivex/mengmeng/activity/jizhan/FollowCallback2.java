/*
 * Handles the response to a follow request from FollowClickListener2. When the name flag equals
 * StringConstants.VALUE_TRUE, it posts a FollowState to the activity's uiHandler, with what 0 when
 * info.isValid() and 1 otherwise. The progress dialog opened by the listener is closed on every
 * path.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowCallback2 extends ResponseCallback {

	private FollowClickListener2 listener;

	FollowCallback2(FollowClickListener2 l) {
		this.listener = l;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(listener.activity.mContext,
				listener.activity.getResources().getString(
						R.string.exception));

		// 关闭进度条
		listener.activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] bs) {
		String string = new String(bs);
		BaseInfo info = JsonUtil.fromJson(string, BaseInfo.class);
		String name =info.getName();

		// Any other flag value sends no message, so uiHandler never sees this response.
		if (name.equals(StringConstants.VALUE_TRUE)) {
			Message msg = new Message();
			msg.obj = new FollowState(listener.activity, listener.userId, 
					listener.followButton);
			if(info.isValid()){
				msg.what = 0;
			} else{
				msg.what = 1;
			}
			listener.activity.uiHandler.sendMessage(msg);
		}
		listener.activity.stopProgressDialog();
	}
}
