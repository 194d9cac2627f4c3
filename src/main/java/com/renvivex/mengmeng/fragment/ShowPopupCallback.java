/*
 * Shows JiZhanFragment's operate popup after a server check. The response is read as TagInfo, and
 * unless its title equals StringConstants.VALUE_TRUE the write-duel entry and its divider are
 * hidden; the progress dialog closes before the popup appears.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.easemob.utils.DensityUtils;

final class ShowPopupCallback extends ResponseCallback {
	private JiZhanFragment host;

	ShowPopupCallback(JiZhanFragment host) {
		this.host = host;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(this.host.context, "");
		host.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		TagInfo tagInfo = JsonUtil.fromJson(
				new String(response), TagInfo.class);
		// Hiding is one-way; a true answer leaves both views as they already were.
		if (!tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			host.writeDuiZhanText.setVisibility(View.GONE);
			host.dividerLine.setVisibility(View.GONE);
		}
		host.dismissProgressDialog();

		int[] location = new int[2];
		host.titleCenterView.getLocationOnScreen(location);// 获取标题视图在屏幕上的坐标值
		// Gravity 0 places the popup by absolute screen coordinates. x is a quarter of the screen
		// width, and y is twice the title's top plus the popup height minus 15; width 1080, top 60
		// and height 300 give x 270 and y 405.
		host.operatePopup.showAtLocation(host.titleCenterView, 0, DensityUtils.getScreenWidth(host.getActivity()
				.getApplicationContext()) / 4, (location[1] << 1) + host.operatePopup.getHeight() - 15);

	}
}
