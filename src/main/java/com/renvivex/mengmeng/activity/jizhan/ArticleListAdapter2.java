/*
 * Feeds a list of Article items to a list view on ArticleListActivity, one row per article.
 * setArticles stores the list reference, and every adapter call reads from it directly. getView
 * inflates item_rewen_tuijian only when no row is given for reuse, keeps that row's views in an
 * ArticleViewHolder3 stored as the row's tag, and then fills cover, title, summary, time and heat
 * from the article at that position. The cover is loaded through the activity's imageLoader with
 * its rounded-square options.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Article;

import java.util.List;

/**
 * 文章列表的Adapter
 *
 */
final class ArticleListAdapter2 extends BaseAdapter {
    private ArticleListActivity activity;
    private List<Article> articles;

    ArticleListAdapter2(ArticleListActivity activity) {
        this.activity=activity;
    }

    /**
     * Must be called before the list asks for a count, because articles starts null and getCount
     * reads its size.
     */
    public final void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    @Override
    public final int getCount() {
        return articles.size();
    }

    @Override
    public final Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the row position, so it follows the row and not the article in it.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder3 holder;
        if (convertView == null) {
            holder = new ArticleViewHolder3(activity);
            // Inflating with a null parent means the root's layout_ attributes are not applied to
            // the row.
            convertView = activity.layoutInflater.inflate(R.layout.item_rewen_tuijian,
                    null);
            holder.cover = (ImageView) convertView.findViewById(R.id.iv);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.summary = (TextView) convertView.findViewById(R.id.tv_zhaiyao);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.hotCount = (TextView) convertView.findViewById(R.id.tv_re_du);
            convertView.setTag(holder);
        } else {
            // A reused row already carries its holder, so the findViewById lookups are skipped.
            holder = (ArticleViewHolder3) convertView.getTag();
        }
        activity.imageLoader.displayImage(articles.get(position).getCoverUrl(), holder.cover,
                activity.optionsRoundedSquare);
        holder.title.setText(articles.get(position).getTitle());
        holder.summary.setText(articles.get(position).getSummary());
        holder.time.setText(articles.get(position).getTime());
        // The heat value is followed by " 热度", so a heat of 128 shows as "128 热度".
        holder.hotCount.setText(articles.get(position).getHeat() + " 热度");
        return convertView;
    }
}
