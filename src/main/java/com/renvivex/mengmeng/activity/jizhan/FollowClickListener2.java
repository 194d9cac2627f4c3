/*
 * Sends a follow request for the user whose id it holds, unless that id is the signed-in user's
 * own. It hands the result to FollowCallback2, which reads activity, userId and followButton from
 * these package-private fields.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowClickListener2 implements OnClickListener {

	JiShuDiZhuYeActivity activity;
	int userId;
	Button followButton;

	public FollowClickListener2(JiShuDiZhuYeActivity act, int userId, Button followButton) {
		this.activity = act;
		this.userId = userId;
		this.followButton = followButton;
	}

	@Override
	public final void onClick(View source) {
		// 对方是自己，则不能关注
		String videoAuthorId = String.valueOf(userId);
		// Both ids are compared as strings, so e.g. 42 and a MainActivity.userId of 42 match
		// whatever type the latter has. The check runs before the dialog opens, so the early
		// return leaves nothing to close.
		if (videoAuthorId.equals(String.valueOf(MainActivity.userId))) {
			ToastUtil.showShortToast(activity, "亲，不能关注自己哦~");
			return;
		}
		activity.startProgressDialog("");

		HttpClient client = HttpClientFactory.getClient();

		RequestParams params = new RequestParams();
		params.put("action", "hased_guan_zhu");
		params.put("userid", MainActivity.userId);
		params.put("beiGuanZhuAuthorId", userId);
		client.post(AppUrls.userUrl, params, new FollowCallback2(this));
	}
}
