/*
 * Handles a tap on a follow button in OtherGuanZhuActivity. It does not follow directly: it first
 * posts a "hased_guan_zhu" query for the target user to the user URL. FollowRequestCallback reads
 * the answer and passes it to the activity's handler, which then follows or unfollows.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.widget.Button;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 *	关注和粉丝信息界面的关注或者取消关注监听器
 */
final class FollowClickListener5 implements View.OnClickListener {

	OtherGuanZhuActivity activity;
	/** 要操作关注或者取消关注的目标用户ID号 */
	int targetUserId;
	Button button;
	
	public FollowClickListener5(OtherGuanZhuActivity activity, int targetUserId, Button button) {
		this.activity = activity;
		this.targetUserId = targetUserId;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Both sides go through String.valueOf, so the int target ID and userId are compared as
		// text. A tap on your own entry only shows a toast and sends no request.
		if (String.valueOf(targetUserId).equals(String.valueOf(MainActivity.userId))) {
			ToastUtil.showToastOnUi(activity, "亲，不能关注自己哦~");
		} else {
			activity.startProgressDialog("");
			HttpClient httpClient = HttpClientFactory.getClient();
			RequestParams params = new RequestParams();
			params.put("action", "hased_guan_zhu");// 请求的动作
			params.put("userid", MainActivity.userId);// 当前用户的ID号
			params.put("beiGuanZhuAuthorId", targetUserId);// 要操作的用户的ID号
			httpClient.post(AppUrls.userUrl
					, params
					, new FollowRequestCallback(this));
		}
	}
}
