/*
 * Handles the server reply to adding a like. On a true result it raises the shown count by one and
 * switches the icon to the highlighted like drawable. On a network failure it only shows the
 * generic error toast.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeIncrementCallback extends
		ResponseCallback {
	private GeRenZhuYeActivity geRenActivity;
	private final TextView countView;
	private final ImageView likeIcon;

	LikeIncrementCallback(GeRenZhuYeActivity geRenActivity,
			TextView countView, ImageView likeIcon) {
		super();
		this.geRenActivity = geRenActivity;
		this.countView = countView;
		this.likeIcon = likeIcon;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(geRenActivity.mContext,
				geRenActivity.getResources()
						.getString(R.string.exception));
	}

	@Override
	public final void onSuccess(byte[] responseBody) {
		String string = new String(responseBody);
		TagInfo baseInfo = JsonUtil.fromJson(string,
				TagInfo.class);
		if (baseInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			String likeCountText = countView.getText().toString();

			// Counts ending in 万 are abbreviated and not plain integers, so Integer.parseInt would
			// throw on them; they keep their text while the icon still turns highlighted. For
			// example, "12" becomes "13".
			if (!likeCountText.endsWith("万")) {
				int likeCount = Integer.parseInt(likeCountText) + 1;
				countView.setText(likeCount + "");
			}
			likeIcon.setBackground(geRenActivity.getResources().getDrawable(
							R.drawable.xihuan_gaoliang));
		}
	}
}
