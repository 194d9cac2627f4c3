/*
 * Starts PingLunActivity for one article with a plain Intent, carrying the segment, article and
 * author ids as extras. FollowAdapter builds one of these per row from the row's first Ad and its
 * Article.
 */
package com.renvivex.mengmeng.activity.geren;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.PingLunActivity;

final class CommentClickListener3 implements View.OnClickListener {
  private GuanZhuActivity activity;
  private String articleId;
  private int authorId;
  private int segmentId;

  public CommentClickListener3(GuanZhuActivity activity, int segmentId, String articleId,
      int authorId) {
    this.activity = activity;
    this.segmentId = segmentId;
    this.articleId = articleId;
    this.authorId = authorId;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(activity, PingLunActivity.class);
    // The int ids are turned into String extras by appending an empty string, so segmentId 42 is
    // sent as "42" and not as an int extra.
    intent.putExtra("segmentId", segmentId + "");
    intent.putExtra("articleId", articleId);
    intent.putExtra("articleAuthorId", authorId + "");
    activity.startActivity(intent);
  }
}
