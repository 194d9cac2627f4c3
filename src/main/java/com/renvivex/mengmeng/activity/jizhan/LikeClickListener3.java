/*
 * Click handler for a segment's like button. It opens a progress dialog and posts a request to
 * AppUrls.articleUrl with the action hased_dian_zan, MainActivity.userId, the segment's
 * getPosition as segmentId and its getImageUrl as articleId. LikeResultCallback receives the reply
 * and reads this listener's package-visible fields directly.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.team.AppUrls;

final class LikeClickListener3 implements View.OnClickListener {

    JiZhanWenActivity activity;
    ImageView likeIcon;
    TextView likeCountView;
    Ad segment;

    public LikeClickListener3(JiZhanWenActivity activity, ImageView likeIcon, TextView likeCountView, Ad segment) {
        this.activity = activity;
        this.likeIcon = likeIcon;
        this.likeCountView = likeCountView;
        this.segment = segment;
    }

    @Override
    public final void onClick(View v) {
        activity.article.getFollowingCount();
        // LikeResultCallback closes this dialog on both failure and success.
        activity.startProgressDialog("");
        HttpClient client = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "hased_dian_zan");
        params.put("userid", MainActivity.userId);
        params.put("segmentId", segment.getPosition());
        params.put("articleId", segment.getImageUrl());
        client.post(AppUrls.articleUrl, params, new LikeResultCallback(this));
    }

}
