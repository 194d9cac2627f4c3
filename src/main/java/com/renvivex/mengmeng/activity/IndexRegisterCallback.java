/*
 * Handles a server response for IndexActivity and, through indexHandler, picks whether login or
 * register runs next.
 */
package com.renvivex.mengmeng.activity;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class IndexRegisterCallback extends ResponseCallback {
	private IndexActivity activity;
	
	IndexRegisterCallback(IndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(this.activity.mContext, this.activity.getResources().getString(R.string.exception));
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] content) {
		String jsonStr = new String(content);
		this.activity.user = JsonUtil.fromJson(jsonStr, OwnerInfo.class);
		// On VALUE_TRUE, openId is saved as both the username and the password preference, and
		// what 0 leads IndexHandler to login(). Any other title sends what 1, which leads to
		// register(). A null title makes equals throw before any message is sent.
		if (this.activity.user.getTitle().equals(StringConstants.VALUE_TRUE)) {
			AppManager.putPreference(this.activity.mContext, StringConstants.KEY_USERNAME, this.activity.openId);
			AppManager.putPreference(this.activity.mContext, StringConstants.KEY_PASSWORD, this.activity.openId);
			
			Message message = new Message();
			message.what = 0;
			this.activity.indexHandler.sendMessage(message);
		} else {
			Message message = new Message();
			message.what = 1;
			this.activity.indexHandler.sendMessage(message);
		}
		// sendMessage only queues the message, so the dialog is stopped here before the handler
		// runs login or register.
		activity.stopProgressDialog();
	}
}
