/*
 * Reacts to a click on the like area by showing a progress dialog and posting the like-status
 * action for the current user, segment and article. PraiseCallback reads the views stored here and
 * dismisses the dialog.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

final class PraiseClickListener implements View.OnClickListener {
	GeRenZhuYeActivity geRenActivity;
	ImageView likeIcon;
	TextView countView;
	Ad article;

	public PraiseClickListener(GeRenZhuYeActivity geRenActivity, ImageView likeIcon, TextView countView, Ad article) {
		this.geRenActivity = geRenActivity;
		this.likeIcon = likeIcon;
		this.countView = countView;
		this.article = article;
	}

	@Override
	public final void onClick(View v) {
		// refresh is called on the shared articleInfo before any request goes out.
		geRenActivity.articleInfo.refresh();
		geRenActivity.startProgressDialog("");
		HttpClient client = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		String userId = MainActivity.userId;
		params.put("action", "hased_dian_zan");
		params.put("userid", userId);
		// The segment id comes from getPosition and the article id from getImageUrl of the same
		// Ad, matching the values PraiseCallback puts into its message.
		params.put("segmentId", article.getPosition());
		params.put("articleId", article.getImageUrl());
		client.post(AppUrls.articleUrl, params, new PraiseCallback(this));
	}
}
