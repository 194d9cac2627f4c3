/*
 * Handles the server's reply to an unfollow request for one row's follow button. On success it
 * parses the body as a TagInfo. When the title equals StringConstants.VALUE_TRUE, it restores the
 * button to the unfollowed look TopicListAdapter uses. On a network failure it shows the generic
 * exception toast.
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

final class UnfollowCallback extends ResponseCallback {

	private JiShuDiLieBiaoActivity activity;
	private final Button followButton;

	UnfollowCallback(JiShuDiLieBiaoActivity activity, Button followButton) {
		this.activity = activity;
		this.followButton = followButton;
	}

	@Override
	public final void onSuccess(byte[] responseBody) {
		String response = new String(responseBody);
		TagInfo tagInfo = JsonUtil.fromJson(response, TagInfo.class);
		// Any other title leaves the button in its followed style and shows no message.
		if(tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			
			// Background, text and colour change together, matching the unfollowed branch in
			// TopicListAdapter.
			followButton.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu));
			followButton.setText("关注");
			followButton.setTextColor(Color.parseColor("#20b6ff"));
		}
		
	}
	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
	}
}
