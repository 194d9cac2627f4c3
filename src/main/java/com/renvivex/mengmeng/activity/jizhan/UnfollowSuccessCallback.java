/*
 * Handles the reply to an unfollow request from FansActivity. When the title equals
 * StringConstants.VALUE_TRUE, the given button goes back to the follow style: the guanzhu
 * background, the label 关注 and blue text. Any other title changes nothing, and a failed request
 * only toasts the exception string.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.graphics.Color;
import android.widget.Button;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class UnfollowSuccessCallback extends ResponseCallback {
	private FansActivity activity;
	private final Button button;

	UnfollowSuccessCallback(FansActivity activity , Button button) {
		this.activity = activity;
		this.button = button;
	}


	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(this.activity.mContext,
				this.activity.getResources().getString(R.string.exception));

	}

	@Override
	public final void onSuccess(byte[] response) {
		String s = new String(response);
		TagInfo tagInfo = JsonUtil.fromJson(s, TagInfo.class);
		if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			this.button.setBackground(this.activity.getResources()
					.getDrawable(R.drawable.guanzhu));
			this.button.setText("关注");
			this.button.setTextColor(Color.parseColor("#20b6ff"));
		}

	}

}
