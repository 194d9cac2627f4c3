/*
 * Click handler for the follow button in a fans row. It refuses to follow the current user;
 * otherwise it opens a progress dialog and posts a follow request. FansFollowCallback handles the
 * reply using this listener's fields.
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

final class FollowClickListener implements View.OnClickListener {
	
	/**
	 * These fields are package-private so that FansFollowCallback can read them through its owner
	 * reference.
	 */
	FansActivity activity;
	int targetUserId;//被关注的用户ID
	Button followButton;//用于更改关注状态

	public FollowClickListener(FansActivity activity, int bottomId, Button follow) {
		this.activity = activity;
		this.targetUserId = bottomId;
		this.followButton = follow;
	}

	@Override
	public final void onClick(View v) {
		// 判断点击的是本人，不能设置关注
		if (String.valueOf(targetUserId).equals(
				String.valueOf(MainActivity.userId))) {
			ToastUtil.showShortToast(activity, "亲，不能关注自己哦~");
		} else {
			// FansFollowCallback stops this dialog on failure and on success.
			activity.startProgressDialog("");
			HttpClient client = HttpClientFactory.getClient();
			RequestParams params = new RequestParams();
			params.put("action", "hased_guan_zhu");
			params.put("userid", MainActivity.userId);
			params.put("beiGuanZhuAuthorId", targetUserId);
			client.post(AppUrls.userUrl, params, new FansFollowCallback(this));
		}
	}
}
