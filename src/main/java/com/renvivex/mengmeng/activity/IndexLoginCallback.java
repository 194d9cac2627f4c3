/*
 * Handles the server's login response for IndexActivity. Failure shows the generic exception
 * string and stops the dialog; success parses the body into OwnerInfo and stores it on the
 * activity.
 */
package com.renvivex.mengmeng.activity;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class IndexLoginCallback extends ResponseCallback {
	private IndexActivity activity;
	
	IndexLoginCallback(IndexActivity activity) {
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
		// The title must be non-null, or equals throws. VALUE_TRUE opens MainActivity with the
		// user as an extra and closes this screen; anything else shows the wrong-phone-or-password
		// toast.
		if (this.activity.user.getTitle().equals(StringConstants.VALUE_TRUE)) {
			this.activity.launch(MainActivity.class, this.activity.user);
			this.activity.finish();
		} else {
			ToastUtil.showShortToast(this.activity.mContext, "亲，手机号或者密码有误~");
		}
		activity.stopProgressDialog();
	}
}
