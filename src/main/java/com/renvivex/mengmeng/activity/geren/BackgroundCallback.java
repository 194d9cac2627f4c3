/*
 * Handles the server reply to a background-image change. On a true result it clears temporary
 * files and loads the new image URL into the activity's background view; otherwise it shows an
 * error toast. The progress dialog is dismissed on every outcome, including a network failure.
 */
package com.renvivex.mengmeng.activity.geren;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.FileUtil;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class BackgroundCallback extends ResponseCallback {
	private GeRenZhuYeActivity geRenActivity;
	/**
	 * The URL given at construction, shown only after the server confirms the change.
	 */
	private final String bgUrl;

	BackgroundCallback(GeRenZhuYeActivity geRenActivity,
			String useBgUrl) {
		super();
		this.geRenActivity = geRenActivity;
		this.bgUrl = useBgUrl;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(geRenActivity.mContext,
				"网络未连接或者服务器出错!");
		geRenActivity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] responseBody) {
		String string = new String(responseBody);
		TagInfo info = JsonUtil.fromJson(string, TagInfo.class);
		// Only a title equal to VALUE_TRUE counts as success; any other value goes to the toast.
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			FileUtil.clearTempFiles();
			geRenActivity.imageLoader.displayImage(bgUrl,
					geRenActivity.zhuyeBgImage,
					geRenActivity.optionsSquare);
		} else {
			ToastUtil.showShortToast(geRenActivity.mContext,
					"修改背景图失败，后台出错!");
		}
		geRenActivity.stopProgressDialog();
	}
}
