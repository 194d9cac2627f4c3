/*
 * Sends the "hased_dian_zan" request for the current user and activity when clicked, and passes
 * the reply to DetailLoadCallback2. The progress dialog is shown first, with an empty message.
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

final class FaQiRenLikeClickListener implements View.OnClickListener {

	/**
	 * These fields are package-private, so classes in this package that receive this listener can
	 * read the views they need to update.
	 */
	HuoDongDetailFaQiRenActivity activity;

	ImageView likeIcon;
	TextView likeCountView;
	TextView collectCountView;

	public FaQiRenLikeClickListener(HuoDongDetailFaQiRenActivity activity,
			ImageView likeIcon, TextView likeCountView,
			TextView collectCountView) {
		this.activity = activity;
		this.likeIcon = likeIcon;
		this.likeCountView = likeCountView;
		this.collectCountView = collectCountView;
	}

	@Override
	public final void onClick(View v) {
		activity.startProgressDialog("");
		final HttpClient httpClient = HttpClientFactory.getClient();
		final RequestParams requestParams = new RequestParams();
		requestParams.put("action", "hased_dian_zan");
		requestParams.put("userid", MainActivity.userId);
		requestParams.put("huoDongId", activity.activityId);
		// The listener passes itself to the callback, so the reply handling can reach the activity
		// and the three views.
		httpClient.post(AppUrls.activityUrl, requestParams, new DetailLoadCallback2(this));
	}

}
