/*
 * Handles a LoginActivity response by parsing the body into the activity's user field. When the
 * title equals VALUE_TRUE, it stores the username and password as preferences, hides the root
 * layout with the down animation and schedules a what = -1 message. Any other title shows a toast
 * instead. Both branches, and a failed request, close the progress dialog.
 */
package com.renvivex.mengmeng.activity;

import android.os.Message;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class ConfirmClickListener extends ResponseCallback {
	private LoginActivity activity;
	ConfirmClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(byte[] response) {
		activity.user = JsonUtil.fromJson(new String(response), OwnerInfo.class);
		// The success flag is read from getTitle of the parsed OwnerInfo.
		if (activity.user.getTitle().equals(StringConstants.VALUE_TRUE)) {
			AppManager.putPreference(activity.mContext, StringConstants.KEY_USERNAME, activity.username);
			AppManager.putPreference(activity.mContext, StringConstants.KEY_PASSWORD, activity.password);
			activity.rootLayout.startAnimation(activity.mHiddenActionSetToDown);
			activity.rootLayout.setVisibility(View.INVISIBLE);
			Message msg = new Message();
			msg.what= -1;
			// The activity's handler gets this message 500 ms later, after the hiding animation
			// has been started.
			activity.handler.sendMessageDelayed(msg, 500);
		} else {
			ToastUtil.showShortToast(activity.mContext, "亲，手机号或者密码有误~");
		}
		activity.stopProgressDialog();
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
		activity.stopProgressDialog();
	}
}
