/*
 * Click handler for a row's like area. It calls article.checkState, shows a progress dialog, and
 * posts a hased_dian_zan request to AppUrls.articleUrl with MainActivity.userId and the row's Ad.
 * The reply goes to LikeCallback.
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

final class LikeClickListener2 implements View.OnClickListener {
  /**
   * These fields are package-visible because LikeCallback reads them through its owner reference
   * when it builds the ItemBinding.
   */
  Ad segment;
  GuanZhuActivity activity;
  Article article;
  ImageView likeIcon;
  TextView likeCount;

  public LikeClickListener2(GuanZhuActivity activity, Article article, ImageView likeIcon,
      TextView likeCount, Ad segment) {
    this.activity = activity;
    this.article = article;
    this.likeIcon = likeIcon;
    this.likeCount = likeCount;
    this.segment = segment;
  }

  @Override
  public final void onClick(View view) {
    article.checkState();

    // The dialog is shown before the post, and LikeCallback closes it on both success and failure.
    activity.startProgressDialog("");
    HttpClient client = HttpClientFactory.getClient();
    RequestParams params = new RequestParams();
    params.put("action", "hased_dian_zan");
    params.put("userid", MainActivity.userId);
    // The Ad's getPosition is sent as segmentId and its getImageUrl as articleId, matching how
    // LikeCallback fills the ItemBinding.
    params.put("segmentId", segment.getPosition());
    params.put("articleId", segment.getImageUrl());
    client.post(AppUrls.articleUrl, params, new LikeCallback(this));
  }
}
