/*
 * Handles a tap on an article's like control in the author-home screen. It opens the progress
 * dialog and posts a like request, then passes itself to LikeRequestCallback, which reads the
 * icon, count view and segment back from these package-private fields and closes the dialog on
 * both success and failure.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

final class ArticleLikeClickListener implements OnClickListener {

	JiShuDiZhuYeActivity activity;

	/**
	 * Read by LikeRequestCallback once the response arrives, which is why they are
	 * package-private.
	 */
	ImageView likeIcon;
	TextView likeCount;
	Ad segment;

	public ArticleLikeClickListener(JiShuDiZhuYeActivity activity, ImageView likeIcon, 
			TextView likeCount, Ad segment) {
		this.activity = activity;
		this.likeIcon = likeIcon;
		this.likeCount = likeCount;
		this.segment = segment;
	}

	@Override
	public final void onClick(View source) {
		activity.authorBean.isAvailable();
		
		activity.startProgressDialog("");

		HttpClient client = HttpClientFactory.getClient();

		RequestParams params = new RequestParams();
		params.put("action", "hased_dian_zan");
		params.put("userid", MainActivity.userId);
		// segmentId and articleId come from the segment's position and image URL;
		// LikeRequestCallback reuses the same two getters for its message.
		params.put("segmentId", segment.getPosition());
		params.put("articleId", segment.getImageUrl());

		client.post(AppUrls.articleUrl, params, new LikeRequestCallback(this));
	}
}
