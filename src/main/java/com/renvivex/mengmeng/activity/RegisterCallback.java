/*
 * Handles the registration response for IndexActivity: the body is parsed into TagInfo, and its
 * title picks the outcome, while onFailure shows the generic exception string.
 */
package com.renvivex.mengmeng.activity;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class RegisterCallback extends ResponseCallback {
	private IndexActivity activity;
	
	RegisterCallback(IndexActivity activity) {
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
		TagInfo tag = JsonUtil.fromJson(jsonStr, TagInfo.class);
		// VALUE_TRUE saves openId as both the username and the password preference, then sends
		// what 0 so IndexHandler calls login(). "-2" shows a nickname-taken toast, and any other
		// title shows a generic failure toast with no further step. A null title throws on equals.
		if (tag.getTitle().equals(StringConstants.VALUE_TRUE)) {
			AppManager.putPreference(this.activity.mContext, StringConstants.KEY_USERNAME, this.activity.openId);
			AppManager.putPreference(this.activity.mContext, StringConstants.KEY_PASSWORD, this.activity.openId);
			
			Message message = new Message();
			message.what = 0;
			this.activity.indexHandler.sendMessage(message);
		} else if (tag.getTitle().equals("-2")) {
			ToastUtil.showShortToast(this.activity.mContext, "亲，该昵称已经被占用了哦~");
		} else {
			ToastUtil.showShortToast(this.activity.mContext, "注册失败，后台出错!");
		}
		// Runs after every branch, so the dialog closes even on the success path, before the
		// queued login runs.
		activity.stopProgressDialog();
	}
}
