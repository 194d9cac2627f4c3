/*
 * Starts a like request for one duel item. On click it shows a progress dialog and posts the
 * action "hased_dian_zan" to AppUrls.articleUrl with the current user id and two values taken from
 * target. The reply goes to a LikeCallback4 that reads this listener's package-private fields, so
 * these fields carry the click's state on to the handler message.
 */
package com.renvivex.mengmeng.activity.jizhan;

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

/**
 * 喜欢点击监听器
 * 
 *
 */
final class LikeClickListener4 implements View.OnClickListener {
	DuiZhanTaiActivity activity;
	ImageView imageView;
	TextView countView;
	ProgressBar progressBar;
	/**
	 * Not sent to the server; it is only handed on to LikeCallback4 through the LikeButtonHolder.
	 */
	boolean liked;
	Ad target;
	Article article;

	public LikeClickListener4(DuiZhanTaiActivity activity,
			ImageView imageView, TextView countView, ProgressBar progressBar,
			Ad target, Article article, boolean liked) {
		this.activity = activity;
		this.imageView = imageView;
		this.countView = countView;
		this.target = target;
		this.progressBar = progressBar;
		this.article = article;
		this.liked = liked;
	}

	@Override
	public final void onClick(View v) {
		// LikeCallback4 closes this dialog on both its success and failure paths.
		activity.startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "hased_dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("segmentId", target.getPosition());
		params.put("articleId", target.getImageUrl());
		httpClient.post(AppUrls.articleUrl, params,
				new LikeCallback4(LikeClickListener4.this));
	}
}
