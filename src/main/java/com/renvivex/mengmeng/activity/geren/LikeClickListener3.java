/*
 * Sends a like-status query for one item when the button is clicked, under a progress dialog that
 * LikeRequestCallback closes on either outcome.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

final class LikeClickListener3 implements View.OnClickListener{
	/**
	 * Package-private so LikeRequestCallback can read the activity, the views, the items and the
	 * liked flag and pass them on to ChallengeActionHolder.
	 */
	DuiZhanJiLuActivity activity;
	ImageView iconView;
	TextView countView;
	Ad article;
	ProgressBar progressBar;
	Article author;
	boolean liked;

	public LikeClickListener3(DuiZhanJiLuActivity activity,ImageView iconView,TextView countView,ProgressBar progressBar,Ad article,
			Article author,boolean liked){
		this.activity = activity;
		this.iconView = iconView;
		this.countView = countView;
		this.article = article;
		this.progressBar = progressBar;
		this.author = author;
		this.liked = liked;
	}
	
	@Override
	public void onClick(View v) {
		activity.startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("action","hased_dian_zan");
		requestParams.put("userid",MainActivity.userId);
		// All four parameters go as a POST to AppUrls.articleUrl; the callback receives this
		// listener so it can reach every field above.
		requestParams.put("segmentId", article.getPosition());
		requestParams.put("articleId", article.getImageUrl());
		httpClient.post(AppUrls.articleUrl, requestParams, new LikeRequestCallback(this));		
	}
	
}
