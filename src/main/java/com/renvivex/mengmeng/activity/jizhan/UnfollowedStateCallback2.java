/*
 * Handles the reply to an unfollow request. When its title is VALUE_TRUE it restyles the given
 * button in the unfollowed look that FollowListAdapter uses, so it reads 关注 again. A failed
 * request only shows a toast, and no progress dialog is stopped here.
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

/**
 * 	当取消关注之后的回调
 */
final class UnfollowedStateCallback2 extends ResponseCallback {

	private OtherGuanZhuActivity activity;
	private final Button button;
	
	UnfollowedStateCallback2(OtherGuanZhuActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
	}

	@Override
	public void onSuccess(byte[] response) {
		TagInfo tagInfo = JsonUtil.fromJson(new String(response), TagInfo.class);
		// Any other title leaves the button in its followed style.
		if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {//取消关注成功
			button.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu));//显示为未关注
			button.setText("关注");
			button.setTextColor(Color.parseColor("#20b6ff"));
		}
	}
}
