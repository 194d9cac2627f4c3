/*
 * Handles a tap on a row's follow button by posting a follow request for that row's author, unless
 * the author is the signed-in user. FollowResultCallback reads activity, authorId and button from
 * this listener and closes the progress dialog opened here.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.widget.Button;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowClickListener implements View.OnClickListener
{
	int authorId;
	Button button;
	ShouCangActivity activity;

	public FollowClickListener( ShouCangActivity activity, int authorId, Button button )
	{
		this.activity = activity;
		this.authorId = authorId;
		this.button = button;
	}

	@Override
	public final void onClick(View v)
	{
		// Both sides go through String.valueOf, so the ids are matched by their text; this branch
		// returns before any dialog or request starts.
		if (String.valueOf(authorId).equals(String.valueOf(MainActivity.userId)))
		{
			ToastUtil.showShortToast(activity, "亲，不能关注自己哦~");
			return;
		}
		else
		{
			activity.startProgressDialog("");

			HttpClient client = HttpClientFactory.getClient();

			RequestParams params = new RequestParams();
			params.put("action", "hased_guan_zhu");
			params.put("userid", MainActivity.userId);
			params.put("beiGuanZhuAuthorId", authorId);

			client.post(AppUrls.userUrl, params, new FollowResultCallback( this ));
		}
	}
}
