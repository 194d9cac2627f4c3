/*
 * Click listener for a follow button in GuanZhuActivity. It posts a follow request for the target
 * user to the user URL and passes the reply to FollowCallback.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 关注按钮事件监听器
 */
final class FollowClickListener2 implements OnClickListener {
	/**
	 * These package-visible fields let FollowCallback reach the activity, build the FollowResult
	 * and find the button to update.
	 */
	GuanZhuActivity activity;
	int userId;
	Button button;

	public FollowClickListener2(GuanZhuActivity activity, int userId,
			Button button) {
		super();
		this.activity = activity;
		this.userId = userId;
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		// Both ids are compared as strings, so a target of 42 matches a signed-in userId of "42".
		// In that case only a toast is shown and no request is sent.
		if (String.valueOf(userId).equals(String.valueOf(MainActivity.userId))) {
			ToastUtil.showShortToast(activity, "亲，不能关注自己哦~");
		} else {
			// FollowCallback stops this dialog on both success and failure.
			activity.startProgressDialog("");
			final HttpClient client = HttpClientFactory.getClient();
			final RequestParams params = new RequestParams();
			params.put("action", "hased_guan_zhu");
			params.put("userid", MainActivity.userId);
			params.put("beiGuanZhuAuthorId", userId);
			client.post(AppUrls.userUrl, params, new FollowCallback(this));
		}
	}
}
