/*
 * Handles the server's reply to a follow request for one row's follow button. On success it parses
 * the body as a TagInfo. When the title equals StringConstants.VALUE_TRUE, it restyles the button
 * into the same followed look TopicListAdapter uses for followed users. On a network failure it
 * shows the generic exception toast.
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

final class FollowedCallback extends ResponseCallback {

	private JiShuDiLieBiaoActivity activity;
	private final Button followButton;

	FollowedCallback(JiShuDiLieBiaoActivity activity, Button followButton) {
		this.activity = activity;
		this.followButton = followButton;
	}

	@Override
	public final void onSuccess(byte[] responseBody) {
		String response = new String(responseBody);
		TagInfo tagInfo = JsonUtil.fromJson(response, TagInfo.class);
		// Any other title leaves the button as it was and shows no message.
		if(tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			
			// Background, text colour and text all change together, matching the followed branch
			// in TopicListAdapter.
			followButton.setBackground(activity.getResources().getDrawable(R.drawable.yiguanzhu));
			followButton.setTextColor(Color.parseColor("#cccccc"));
			followButton.setText("已关注");
		}
		
	}
	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
	}
	
}
