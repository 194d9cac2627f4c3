/*
 * Handles a tap on a row's like area by recording a local like on the article and then posting a
 * like request for the row's segment. LikeResultCallback reads article, segment, likeIcon and
 * likeCountView from this listener to build its message.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

final class LikeClickListener implements View.OnClickListener
{
	Article article;
	Ad segment;
	ImageView likeIcon;
	TextView likeCountView;

	ShouCangActivity activity;

	public LikeClickListener(ShouCangActivity activity, Article article, ImageView likeIcon, TextView likeCountView, Ad segment)
	{
		this.activity = activity;
		this.article = article;
		this.likeIcon = likeIcon;
		this.likeCountView = likeCountView;
		this.segment = segment;
	}

	@Override
	public final void onClick(View v)
	{
		// The local like is recorded before the request is sent, so it stays even when the request
		// fails.
		article.recordLocalLike();
		activity.startProgressDialog("");

		HttpClient client = HttpClientFactory.getClient();

		RequestParams params = new RequestParams();

		params.put("action", "hased_dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("segmentId", segment.getPosition());
		// The article id sent is the segment's getImageUrl(), while segmentId is its position.
		params.put("articleId", segment.getImageUrl());

		client.post(AppUrls.articleUrl, params, new LikeResultCallback( this ));
	}
}
