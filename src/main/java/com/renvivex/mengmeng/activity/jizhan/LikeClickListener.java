/*
 * Click handler for a like control in DuiZhanWenActivity. It resets the activity's currentArticle
 * and starts a progress dialog. It then posts action "hased_dian_zan" to AppUrls.articleUrl with
 * the user id and the Ad's getPosition and getImageUrl values as segmentId and articleId.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

final class LikeClickListener implements View.OnClickListener {

    /**
     * These fields are package-private, so ArticleResponseCallback, which is built with this
     * listener and lives in the same package, can read them.
     */
    DuiZhanWenActivity activity;
    ImageView imageView;
    TextView textView;
    Ad article;

    public LikeClickListener(DuiZhanWenActivity activity, ImageView imageView, TextView textView, Ad article) {
        this.activity = activity;
        this.imageView = imageView;
        this.textView = textView;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        activity.currentArticle.reset();
        //点赞
        activity.startProgressDialog("");
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "hased_dian_zan");
        params.put("userid", MainActivity.userId);
        params.put("segmentId", article.getPosition());
        params.put("articleId", article.getImageUrl());
        // The callback is given the listener itself rather than the activity.
        httpClient.post(AppUrls.articleUrl, params, new ArticleResponseCallback(LikeClickListener.this));
    }
}
