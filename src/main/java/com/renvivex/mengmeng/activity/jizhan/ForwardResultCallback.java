/*
 * Reports the outcome of a forward request with a toast and closes ZhuanfaAlertDialog in every
 * case, whether the request failed or a reply arrived.
 */
package com.renvivex.mengmeng.activity.jizhan;

import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 	当转发完成后的回调类
 */
final class ForwardResultCallback extends ResponseCallback {

	private ZhuanfaAlertDialog dialog;
	
	ForwardResultCallback(ZhuanfaAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(dialog.mContext, "网络未连接或者服务器出错!");
		dialog.finish();
	}

	@Override
	public void onSuccess(byte[] response) {
		BaseInfo info = JsonUtil.fromJson(new String(response), BaseInfo.class);
		if (info.getName().equals(StringConstants.VALUE_TRUE)) {
			// A reply marked VALUE_TRUE but with isValid false closes the dialog without any
			// toast.
			if (info.isValid()) {
				ToastUtil.showShortToast(dialog.mContext, "亲，转发成功了哦~");
			}
		} else {
			ToastUtil.showShortToast(dialog.mContext, "转发失败!");
		}
		dialog.finish();
	}
}
