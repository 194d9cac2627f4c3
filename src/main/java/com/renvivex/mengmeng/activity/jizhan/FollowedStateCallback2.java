/*
 * Handles the reply to a follow request. When the reply's title is VALUE_TRUE it restyles the
 * given button as already followed, the same style FollowListAdapter uses. A failed request only
 * shows a toast, and no progress dialog is stopped here.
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
 *	将按钮的样式切换为已关注的情况的回调类
 */
final class FollowedStateCallback2 extends ResponseCallback {

	private OtherGuanZhuActivity activity;
	private final Button button;
	
	FollowedStateCallback2(OtherGuanZhuActivity activity, Button button) {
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
		// A reply with any other title leaves the button as it was.
		if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {//关注成功
			button.setBackground(activity.getResources().getDrawable(R.drawable.yiguanzhu));//显示为已关注
			button.setTextColor(Color.parseColor("#cccccc"));
			button.setText("已关注");
		}
	}
}
