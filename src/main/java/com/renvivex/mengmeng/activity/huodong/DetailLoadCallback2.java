/*
 * Handles the server reply for a request issued through FaQiRenLikeClickListener: it parses the
 * reply as BaseInfo and passes the outcome to the activity's loadHandler.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * A true reply only posts a message to the activity's loadHandler; it never touches the views
 * itself.
 */
final class DetailLoadCallback2 extends ResponseCallback {

	private FaQiRenLikeClickListener owner;

	DetailLoadCallback2(FaQiRenLikeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(owner.activity.mContext, owner.activity.getResources().getString(R.string.exception));
		owner.activity.stopProgressDialog();
	}

	@Override
	public void onSuccess(byte[] responseBody) {
		// new String decodes the bytes with the platform default charset.
		String retStr = new String(responseBody);
		BaseInfo baseInfo = JsonUtil.fromJson(retStr, BaseInfo.class);
		if (baseInfo.getName().equals(StringConstants.VALUE_TRUE)) {
			Message message = new Message();
			// what is 0 when isValid() holds and 1 otherwise; obj carries the owner's like icon
			// and two count views so the handler receives them.
			message.obj = new HeaderViews(owner.activity, owner.likeIcon, owner.likeCountView, owner.collectCountView);
			if (baseInfo.isValid()) {
				message.what = 0;
			} else {
				message.what = 1;
			}
			owner.activity.loadHandler.sendMessage(message);
		} else {
			// A non-true reply shows no message and only stops the progress dialog.
			owner.activity.stopProgressDialog();
		}
	}
}
