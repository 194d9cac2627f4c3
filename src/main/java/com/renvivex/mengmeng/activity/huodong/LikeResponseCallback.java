/*
 * Reads the reply to the like-state query and posts a message to the activity's signUpHandler,
 * carrying the like views in a LikeViewHolder. An isValid reply sends code 0, and any other sends
 * code 1.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeResponseCallback extends ResponseCallback {

	private LikeClickListener owner;

	LikeResponseCallback(LikeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onFailure() {
		// On failure, shows the generic error and closes the dialog the listener opened.
		ToastUtil.showShortToast(owner.activity.mContext, owner.activity
				.getResources().getString(R.string.exception));
		owner.activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] content) {
		String string = new String(content);
		BaseInfo baseInfo = JsonUtil.fromJson(string, BaseInfo.class);
		// Only a VALUE_TRUE name goes further. Any other reply posts nothing and closes the
		// dialog.
		if (baseInfo.getName().equals(StringConstants.VALUE_TRUE)) {
			final Message message = new Message();
			LikeViewHolder holder = new LikeViewHolder(owner.activity,
					owner.likeIcon, owner.likeCountView, owner.collectCountView);
			message.obj = holder;
			// Example: a VALUE_TRUE reply with isValid true posts what = 0; with isValid false it
			// posts what = 1.
			if (baseInfo.isValid()) {
				message.what = 0;
			} else {
				message.what = 1;
			}
			// On this path the dialog is not closed here; this method closes it only for a
			// rejected reply or a failure.
			owner.activity.signUpHandler.sendMessage(message);
		} else {
			owner.activity.stopProgressDialog();
		}
	}

}
