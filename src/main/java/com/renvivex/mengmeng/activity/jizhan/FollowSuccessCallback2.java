/*
 * Applies a confirmed follow on JiShuDiZhuYeActivity. The button gets the followed drawable, grey
 * text and the label "已关注", and the fan count in fansNumText goes up by one. A failed request only
 * shows a toast; no progress dialog is touched here.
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

final class FollowSuccessCallback2 extends ResponseCallback {
	private JiShuDiZhuYeActivity activity;



	private final Button followButton;

	FollowSuccessCallback2(final JiShuDiZhuYeActivity activity,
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
					R.drawable.yiguanzhu));
			followButton.setTextColor(Color.parseColor("#cccccc"));
			followButton.setText("已关注");
			// The count is parsed back from the label instead of a stored field, so it builds on
			// whatever the last page load or toggle wrote there: "12" becomes "13".
			int count = Integer.valueOf(
					activity.fansNumText.getText().toString().trim())
					.intValue() + 1;
			activity.fansNumText.setText(count + "");
		}
	}

}
