/*
 * Sends a collect request for one article when its view is clicked. It opens a progress dialog,
 * then posts the user id and article id to the user URL. The CollectCallback it creates reads the
 * activity, article and text view from the fields below.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.widget.TextView;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;

final class CollectClickListener implements View.OnClickListener {
	DuiZhanWenActivity activity;
	Article article;
	TextView textView;

	public CollectClickListener(DuiZhanWenActivity activity, Article article,
			TextView textView) {
		super();
		this.activity = activity;
		this.article = article;
		this.textView = textView;
	}

	@Override
	public void onClick(View view) {
		// CollectCallback closes this dialog on failure or on a reply that is not true.
		activity.startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "hased_shou_cang");
		params.put("userid", MainActivity.userId);
		params.put("beiShouCangArticleId", article.getId());
		httpClient.post(
				com.renvivex.mengmeng.team.AppUrls.userUrl, params,
				new CollectCallback(this));
	}
}
