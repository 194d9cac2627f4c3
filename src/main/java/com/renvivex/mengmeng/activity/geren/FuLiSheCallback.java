/*
 * Handles the server reply for the FuLiShe screen. A network failure shows the generic exception
 * toast. A success parses the body into the activity's signState and may post message 0 to the
 * activity's handler. The progress dialog is dismissed on both paths.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class FuLiSheCallback extends ResponseCallback {
	private FuLiSheActivity activity;

	FuLiSheCallback(FuLiSheActivity activity){
		this.activity = activity;
	}

	//网络异常回调函数
	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext,
				activity.getResources().getString(R.string.exception));
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		// No charset is passed, so the bytes are decoded with the platform default charset.
		String result = new String(response); // byte 转换 string

		activity.signState = JsonUtil.fromJson(result,
				OwnerInfo.class);
		if(activity.signState.getTitle().equals(StringConstants.VALUE_TRUE)) {
			Message msg=new Message();
			msg.what=0;
			activity.handler.sendMessage(msg);
		}
		activity.stopProgressDialog();
	}
	}
