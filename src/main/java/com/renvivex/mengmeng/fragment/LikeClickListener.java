/*
 * On a tap, shows the fragment's progress dialog and posts a like request to AppUrls.articleUrl
 * with the current user id and two values taken from the segment. The response goes to a
 * ChallengeCallback that is given this listener, whose package-visible fields hold the views, bar,
 * records and increment flag.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.team.AppUrls;

final class LikeClickListener implements View.OnClickListener {
	
	JiZhanFragment activity;
	ImageView likeIcon;
	TextView countView;
	Ad segment;
	ProgressBar progressBar;
	Article article;
	/**
	 * MatchInfoHandler sets this to true for the other side's heart and count, and to false for
	 * the user's own.
	 */
	boolean increment;
	
	public LikeClickListener(JiZhanFragment activity,ImageView likeIcon,TextView countView,
			ProgressBar progressBar,Ad segment,Article article,boolean increment){
		this.activity = activity;
		this.likeIcon = likeIcon;
		this.countView = countView;
		this.segment = segment;
		this.progressBar = progressBar;
		this.article = article;
		this.increment = increment;
	}

	@Override
	public void onClick(View v) {
		activity.showProgressDialog("");
		HttpClient client = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action",
				"hased_dian_zan");
		params.put("userid", MainActivity.userId);
		// The segmentId comes from the segment's position field and the articleId from its
		// image-url field.
		params.put("segmentId", segment.getPosition());
		params.put("articleId", segment.getImageUrl());
		client.post(AppUrls.articleUrl, params,
				new ChallengeCallback(this));
	}
}
