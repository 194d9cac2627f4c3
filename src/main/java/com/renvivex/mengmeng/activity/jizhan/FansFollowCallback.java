/*
 * Handles the server reply to a follow request started by FollowClickListener. On a true reply it
 * may post a FollowInfo to the activity's fansHandler. In both outcomes it closes the progress
 * dialog that the click opened.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class FansFollowCallback extends ResponseCallback {
	
	private FollowClickListener owner;
	
	FansFollowCallback(FollowClickListener param) {
		this.owner = param;
	}
	
	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(owner.activity.mContext, owner.activity.getResources().getString(R.string.wang_luo_chu_cuo));
		owner.activity.stopProgressDialog();
	}
	
	@Override
	public final void onSuccess(byte[] response) {

		// 把关注结果交给界面处理
		String json = new String(response);
		// The response bytes were decoded just above with the platform default charset.
		BaseInfo resultEntity = JsonUtil.fromJson(json,
				BaseInfo.class);
		// Only a name equal to VALUE_TRUE produces a message; any other reply sends nothing to the
		// handler and only closes the dialog.
		if (resultEntity.getName().equals(
				StringConstants.VALUE_TRUE)) {
			Message msg = new Message();
			// The target user id is what goes into FollowInfo's position slot.
			msg.obj = new FollowInfo(owner.activity,
					owner.targetUserId, owner.followButton);
			// isValid chooses the message type: true gives what 0, false gives what 1.
			if (resultEntity.isValid())
				msg.what = 0;
			else
				msg.what = 1;

			owner.activity.fansHandler.sendMessage(msg);
		}
		owner.activity.stopProgressDialog();

	}
}
