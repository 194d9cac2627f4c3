/*
 * Handles the reply to the code-check request. It parses the body as a TagInfo, and when the title
 * equals VALUE_TRUE it hides the layout and posts a delayed -1 to FirstStepHandler, which opens
 * step two. Any other title counts as a phone and code mismatch, and the progress dialog is closed
 * on both success and failure.
 */
package com.renvivex.mengmeng.activity.reg;

import android.os.Message;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class VerifyCodeCallback extends ResponseCallback{
	private RegFirstActivity activity;
	VerifyCodeCallback(RegFirstActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(byte[] responseBody) {
		String json = new String(responseBody);
		TagInfo tagInfo = JsonUtil.fromJson(json, TagInfo.class);
		if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			ToastUtil.showShortToast(activity.mContext, "验证通过");
			activity.rootLayout.startAnimation(activity.mHiddenActionSetToDown);
			activity.rootLayout.setVisibility(View.INVISIBLE);
			Message msg = new Message();
			msg.what = -1;
			// The 500 ms delay lets the hide animation play before FirstStepHandler launches step
			// two and finishes the activity.
			activity.firstStepHandler.sendMessageDelayed(msg, 500);
		}else {
			// Every title other than VALUE_TRUE ends here, including unknown ones; the user can
			// correct the code and try again.
			ToastUtil.showShortToast(activity.mContext, "亲，手机号和验证码不匹配~");
		}
		activity.stopProgressDialog();
	}

	@Override
	public void onFailure() {
		activity.stopProgressDialog();
		ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
	}
}
