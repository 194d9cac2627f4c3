/*
 * Applies a confirmed unfollow on JiShuDiZhuYeActivity. The button goes back to the plain
 * drawable, the label "关注" and blue text, and the fan count in fansNumText drops by one. A failed
 * request only shows a toast; no progress dialog is touched here.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.graphics.Color;
import android.widget.Button;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.ToastUtil;

final class UnfollowSuccessCallback2 extends ResponseCallback {
	private JiShuDiZhuYeActivity activity;
	


	private final Button followButton;

	UnfollowSuccessCallback2(final JiShuDiZhuYeActivity activity,
			final Button button) {
		this.activity = activity;
		this.followButton = button;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity.getResources()
				.getString(R.string.exception));
	}

	@Override
	public final void onSuccess(byte[] response) {
		String jsonStr = new String(response);
		TagInfo vo = JsonUtil.fromJson(jsonStr, TagInfo.class);
		if (vo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			followButton.setBackground(activity.getResources().getDrawable(
					R.drawable.guanzhu));
			followButton.setText("关注");
			followButton.setTextColor(Color.parseColor("#20b6ff"));
			// Parsed back from the label like the follow case, so "13" becomes "12" on top of the
			// last written value.
			int count = Integer.valueOf(
					activity.fansNumText.getText().toString().trim())
					.intValue() - 1;
			activity.fansNumText.setText(count + "");
		}
	}

}
