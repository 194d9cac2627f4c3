/*
 * Adapter over host.articles for the recommended-article list. The count and the items come
 * straight from that list, so it must be non-null before the list is shown. Each row is inflated
 * once, and its five views are cached in an ArticleViewHolder stored as the view's tag. Reused
 * rows are refilled with cover, title, summary, time and heat text.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Article;

/**
 * 技战推荐战文Adapter
 */
public final class RecommendArticleAdapter extends BaseAdapter {
	
	private JiZhanFragment host;
	
	public RecommendArticleAdapter(JiZhanFragment host) {
		this.host = host;
	}
	
	@Override
	public final int getCount() {
		return host.articles.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return host.articles.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder = null;
		// The tag is set right after inflation, so a recycled view from this adapter always
		// carries its holder.
		if (convertView == null) {
			holder = new ArticleViewHolder(host);
			convertView = host.inflater.inflate(R.layout.item_rewen_tuijian, null);
			holder.coverView = (ImageView)convertView.findViewById(R.id.iv);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
			holder.summaryView = (TextView)convertView.findViewById(R.id.tv_zhaiyao);
			holder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
			holder.heatView = (TextView)convertView.findViewById(R.id.tv_re_du);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}
		// cornerImageOptions is built in BaseFragment.onCreate, so rows must not be drawn before
		// that callback has run.
		host.imageLoader.displayImage(((Article) host.articles.get(position)).getCoverUrl(), holder.coverView, host.cornerImageOptions);
		holder.titleView.setText(((Article) host.articles.get(position)).getTitle());
		holder.summaryView.setText(((Article) host.articles.get(position)).getSummary());
		holder.timeView.setText(((Article) host.articles.get(position)).getTime());
		// Heat gets a suffix; for example, 35 becomes "35 热度".
		holder.heatView.setText(((Article) host.articles.get(position)).getHeat() + " 热度");
		return convertView;
	}
}
