/*
 * Bundles one article's segment id and article id with the text and image views of its row, so
 * they can be passed around as one value.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 文章TAG
 */
final class ArticleTag {
    int segmentId;
    String articleId;
    TextView textView;
    ImageView imageView;

    public ArticleTag(GeRenZhuYeActivity activity, int segmentId, String articleId, TextView textView, ImageView imageView) {
        this.segmentId = segmentId;
        this.articleId = articleId;
        this.textView = textView;
        this.imageView = imageView;
    }
}
