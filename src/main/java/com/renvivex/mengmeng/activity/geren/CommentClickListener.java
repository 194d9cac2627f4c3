/*
 * Opens PingLunActivity for one article when its comment button is clicked, passing the ids fixed
 * at construction as intent extras.
 */
package com.renvivex.mengmeng.activity.geren;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.PingLunActivity;

/**
 * 评论按钮点击监听器
 */
final class CommentClickListener implements View.OnClickListener {
    private GeRenZhuYeActivity activity;
    private int segmentId;
    private String articleId;
    private int articleAuthorId;

    public CommentClickListener(GeRenZhuYeActivity activity, int segmentId, String articleId, int articleAuthorId) {
        this.activity = activity;
        this.segmentId = segmentId;
        this.articleId = articleId;
        this.articleAuthorId = articleAuthorId;
    }

    @Override
    public final void onClick(View v) {
        // 启动评论布局
        Intent intent = new Intent(activity, PingLunActivity.class);
        // segmentId and articleAuthorId are sent as strings (segmentId 3 becomes "3"), so the
        // receiving screen has to read them with getStringExtra.
        intent.putExtra("segmentId", segmentId+"");
        intent.putExtra("articleId", articleId);
        intent.putExtra("articleAuthorId", articleAuthorId + "");
        activity.startActivity(intent);

    }
}
