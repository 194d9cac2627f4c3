/*
 * Handles the registration reply for RegThirdActivity by parsing it as TagInfo: VALUE_TRUE saves
 * the credentials, hides the root layout and schedules a handler message, while the title "-2" and
 * any other title show their own toasts; every path, failure included, closes the progress dialog.
 */
package com.renvivex.mengmeng.activity.reg;

import android.os.Message;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class RegisterCallback extends ResponseCallback {
	
	private RegThirdActivity	activity;
	
	RegisterCallback (RegThirdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure () {
		ToastUtil.showShortToast (activity.mContext, activity.getResources ().getString (R.string.exception));
		activity.stopProgressDialog ();
	}
	
	@Override
	public void onSuccess (byte[] response) {
		TagInfo tagInfo = JsonUtil.fromJson (new String (response), TagInfo.class);
		if (tagInfo.getTitle ().equals (StringConstants.VALUE_TRUE)) {
			ToastUtil.showShortToast (activity.mContext, "\u6ce8\u518c\u6210\u529f");
			// 记录账号和密码
			AppManager.putPreference (activity.mContext, StringConstants.KEY_USERNAME, activity.user.getUsername ());
			// The value stored under KEY_PASSWORD is user.getFirstName, the same value
			// LoginRunnable passes as the second argument of m.a.
			AppManager.putPreference (activity.mContext, StringConstants.KEY_PASSWORD, activity.user.getFirstName ());
			
			activity.rootLayout.startAnimation (activity.mHiddenActionSetToDown);
			activity.rootLayout.setVisibility (View.INVISIBLE);
			
			// The message with what -2 reaches activity.handler 500 ms after the layout is hidden.
			Message msg = new Message ();
			msg.what = -2;
			activity.handler.sendMessageDelayed (msg, 500);
			
		} else if (tagInfo.getTitle ().equals ("-2")) {
			ToastUtil.showShortToast (activity.mContext,
					"\u4eb2\uff0c\u8be5\u6635\u79f0\u5df2\u7ecf\u88ab\u5360\u7528\u4e86\u54e6~");
		} else {
			ToastUtil.showShortToast (activity.mContext,
					"\u6ce8\u518c\u5931\u8d25\uff0c\u540e\u53f0\u51fa\u9519!");
		}
		
		// Runs after all three title branches, so the dialog never stays open once a reply
		// arrives.
		activity.stopProgressDialog ();
	}
}
