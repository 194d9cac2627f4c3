/*
 * Keeps one article row's cover and text views, so getView looks them up once per inflated row.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 文章列表中Item的ViewHolder
 *
 */
final class ArticleViewHolder3 {
    ImageView cover;
    TextView title, summary, time, hotCount;

    ArticleViewHolder3(ArticleListActivity activity) {

    }
}
