/*
 * Follow button listener for rows of JiShuDiLieBiaoActivity. It refuses the signed-in user's own
 * id; otherwise it shows a progress dialog and posts action "hased_guan_zhu" with both ids to
 * AppUrls.userUrl. It passes itself to FollowResponseCallback, which reads its three fields when
 * the reply comes back.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.widget.Button;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.team.AppUrls;

final class FollowClickListener4 implements View.OnClickListener {
	
	public FollowClickListener4(final JiShuDiLieBiaoActivity activity,
			final int authorId, final Button followButton) {
		this.activity = activity;
		this.authorId = authorId;
		this.followButton = followButton;
	}

	/**
	 * Package-private so that FollowResponseCallback can reach the activity, author id and button
	 * straight through this listener.
	 */
	JiShuDiLieBiaoActivity activity;
	int authorId;
	Button followButton;

	@Override
	public final void onClick(View view) {
		// Both ids are turned into strings before comparing, so author 42 matches a userId of 42
		// however userId is typed; in that case only a toast appears and no request is sent.
		if (String.valueOf(authorId).equals(String.valueOf(MainActivity.userId))) {
			ToastUtil.showShortToast(activity, "亲，不能关注自己哦~");
			return;
		}
		activity.startProgressDialog("");
		HttpClient client = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "hased_guan_zhu");
		params.put("userid", MainActivity.userId);
		params.put("beiGuanZhuAuthorId", authorId);
		client.post(AppUrls.userUrl, params, new FollowResponseCallback(this));
	}

}
