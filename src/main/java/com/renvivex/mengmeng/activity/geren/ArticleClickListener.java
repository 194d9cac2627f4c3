/*
 * Opens JiZhanWenActivity for one article through GuanZhuActivity.launch when the bound view is
 * clicked. The article is fixed when the listener is built, so FollowAdapter makes a new listener
 * for every row it binds.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiZhanWenActivity;
import com.renvivex.mengmeng.model.Article;

final class ArticleClickListener implements View.OnClickListener {
  private Article article;
  private GuanZhuActivity activity;

  public ArticleClickListener(GuanZhuActivity activity, Article article) {
    this.activity = activity;
    this.article = article;
  }

  @Override
  public final void onClick(View view) {
    activity.launch(JiZhanWenActivity.class, article);
  }
}
