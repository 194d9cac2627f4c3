/*
 * On click, posts the "hased_dian_zan" query for the current user and activity to the activity
 * URL. LikeResponseCallback handles the reply.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

final class LikeClickListener implements View.OnClickListener {

	/**
	 * Package-private because LikeResponseCallback reads the activity and all three views through
	 * its owner.
	 */
	HuoDongDetailActivity activity;

	ImageView likeIcon;
	TextView likeCountView;
	TextView collectCountView;

	public LikeClickListener(HuoDongDetailActivity activity,
			ImageView likeIcon, TextView likeCountView,
			TextView collectCountView) {
		this.activity = activity;
		this.likeIcon = likeIcon;
		this.likeCountView = likeCountView;
		this.collectCountView = collectCountView;
	}

	@Override
	public final void onClick(View v) {
		// The dialog opened here is closed by LikeResponseCallback on failure or on a rejected
		// reply.
		activity.startProgressDialog("");
		final HttpClient httpClient = HttpClientFactory.getClient();
		final RequestParams requestParams = new RequestParams();
		requestParams.put("action", "hased_dian_zan");
		requestParams.put("userid", MainActivity.userId);
		requestParams.put("huoDongId", activity.activityId);
		// This listener is handed over, so the callback builds its LikeViewHolder from these same
		// views.
		httpClient.post(AppUrls.activityUrl, requestParams, new LikeResponseCallback(
				this));
	}

}
