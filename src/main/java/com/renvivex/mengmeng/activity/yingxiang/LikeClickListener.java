/*
 * Starts a like toggle for the shown item: on click it opens a progress dialog and posts action
 * hased_dian_zan with the user id and item id, passing itself to LikeRequestCallback.
 */
package com.renvivex.mengmeng.activity.yingxiang;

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
	 * These three fields are package-visible because LikeRequestCallback reads them from its owner
	 * to build a ViewPair.
	 */
	YingXiangDetailActivity	activity;
	ImageView				likeIcon;
	TextView				countView;
	
	public LikeClickListener (YingXiangDetailActivity activity, ImageView likeIcon, TextView countView) {
		this.activity = activity;
		this.likeIcon = likeIcon;
		this.countView = countView;
	}
	
	@Override
	public void onClick (View v) {
		// 赞操作
		activity.startProgressDialog ("");
		HttpClient client = HttpClientFactory.getClient ();
		RequestParams params = new RequestParams ();
		params.put ("action", "hased_dian_zan");
		params.put ("userid", MainActivity.userId);
		params.put ("yingxiangId", activity.yingXiang.getId ());
		client.post (AppUrls.imageUrl, params, new LikeRequestCallback (this));
	}
}
