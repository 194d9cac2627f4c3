/*
 * Handles the server reply to publishing a vote: a reply whose title equals
 * StringConstants.VALUE_TRUE shows success and finishes the release screen, while any other title
 * shows an error toast and leaves the screen open.
 */
package com.renvivex.mengmeng.activity.huodong;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * @ClassName ReleaseTouPiaoCallback
 * @Description 发布投票回调
 */
final class ReleaseTouPiaoCallback extends ResponseCallback {
	
	private ReleaseTouPiaoActivity activity;

	ReleaseTouPiaoCallback(ReleaseTouPiaoActivity _activity) {
		super();
		this.activity = _activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		activity.stopProgressDialog();
	}

	@Override
	public void onSuccess(byte[] responseBody) {
		
		// The bytes are decoded with the platform default charset before being parsed as a
		// TagInfo.
		String string = new String(responseBody);
		TagInfo info = JsonUtil.fromJson(string, TagInfo.class);

		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			ToastUtil.showShortToast(activity.mContext, "发布成功");
			activity.finish();
		} else {
			ToastUtil.showShortToast(activity.mContext, "发布投票失败，后台出错!");
		}
		// The progress dialog is closed after either branch, just as onFailure closes it.
		activity.stopProgressDialog();
	}
	
}
