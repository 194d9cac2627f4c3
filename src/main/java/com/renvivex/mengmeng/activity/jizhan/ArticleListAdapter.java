/*
 * Binds each Article to a row that shows a clock face for the article's time, plus its title,
 * summary, up to three thumbnails and the share, like and comment counts. The counts and the like
 * state come from the article's first segment, an Ad. The adapter reads its shared inflater, image
 * loader and display options from JiShuDiArticleListActivity. It attaches a fresh click listener
 * to each row on every bind, so a recycled row always acts on the article it currently shows.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.easemob.utils.DensityUtils;

import java.util.List;

/**
 * Reads from the list set through setArticles, which must run before the list view asks for a
 * count, because getCount dereferences it directly.
 */
final class ArticleListAdapter extends BaseAdapter {

	private JiShuDiArticleListActivity activity;
	private List<Article> articles;

	ArticleListAdapter(JiShuDiArticleListActivity activity) {
		this.activity = activity;
	}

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
		// The id is simply the position, so ids are stable only while the list order stays the
		// same.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder = null;
		// A null convertView means a new row: inflate it, look up its views once, and store them
		// in a holder kept as the view's tag.
		if (convertView == null) {
			holder = new ArticleViewHolder(activity);
			convertView = activity.layoutInflater.inflate(
					R.layout.item_ji_shu_di_article, null);
			holder.hourHand = (ImageView) convertView
					.findViewById(R.id.iv_shizhen);
			holder.minuteHand = (ImageView) convertView
					.findViewById(R.id.iv_fenzhen);
			holder.showTimeLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_showtime);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.tv_date);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_biaoti);
			holder.summaryText = (TextView) convertView
					.findViewById(R.id.tv_zhaiyao);
			holder.thumbnail1 = (ImageView) convertView
					.findViewById(R.id.iv_suolietu1);
			holder.thumbnail2 = (ImageView) convertView
					.findViewById(R.id.iv_suolietu2);
			holder.thumbnail3 = (ImageView) convertView
					.findViewById(R.id.iv_suolietu3);
			holder.readFullButton = (Button) convertView
					.findViewById(R.id.btn_chakanquanwen);
			convertView.findViewById(R.id.ll_zhuanfa);
			holder.likeLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_dianzan);
			holder.commentLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_pinglun);
			holder.likeIcon = (ImageView) convertView
					.findViewById(R.id.iv_dianzan);
			holder.tagText = (TextView) convertView
					.findViewById(R.id.tv_redu);
			holder.shareCountText = (TextView) convertView
					.findViewById(R.id.tv_zhuanfa_num);
			holder.likeCountText = (TextView) convertView
					.findViewById(R.id.tv_dianzan_num);
			holder.commentCountText = (TextView) convertView
					.findViewById(R.id.tv_pinglun_num);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}
		Article article = articles.get(position);

		// With no segments, a new Ad supplies the counts and like state, so an article without
		// segments still binds.
		Ad ad = new Ad();
		if(article.getSegments().size() > 0) {
			ad = article.getSegments().get(0);
		}
		// Expects the time as a date part and a time part separated by one space, with the time
		// starting "HH:mm".
		String[] times = article.getTime().split(" ");
		for(String s : times) {
			s.trim();
		}
		// For a time part of "14:35", hours is 14 and minutes is 35. The check below turns 14 into
		// 2, while 12 stays 12.
		int hours = Integer.parseInt(times[1].substring(0,2));
		int minutes = Integer.parseInt(times[1].substring(3,5));
		if(hours > 12) {
			hours = hours - 12;
		}
		// Drops the first two characters of the date part, so a yyyy-MM-dd date is shown as
		// yy-MM-dd.
		holder.dateText.setText(times[0].substring(2,times[0].length()));
        // Each hour turns the hand 30 degrees: 2 gives 60 degrees, and 12 gives 360, which brings
        // the hand back upright. The pivot sits at the image's left edge and bottom, so the hand
        // swings around that corner.
        RotateAnimation anim1 = new RotateAnimation(
                0,
                hours * 30,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,1.0f);
        // Keeps each hand at its final angle after the animation, instead of snapping back to 0.
        anim1.setFillAfter(true);
        // Each minute turns the hand 6 degrees, so 35 gives 210 degrees.
        RotateAnimation anim2 = new RotateAnimation(
                0,
                minutes * 6,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,1.0f);
        anim2.setFillAfter(true);
        anim1.setDuration(5000);
        anim2.setDuration(5000);
        // Both hands wait 3000 ms and then turn together for 5000 ms.
        anim2.setStartOffset(3000);
        anim1.setStartOffset(3000);
        // Only the minute hand carries the listener, so the time layout slides in and out in step
        // with that hand's animation.
        anim2.setAnimationListener(new SlideAnimationListener(activity,holder.showTimeLayout));
        holder.hourHand.startAnimation(anim1);
        holder.minuteHand.startAnimation(anim2);
		holder.titleText.setText(article.getTitle());
		holder.summaryText.setText(article.getSummary());
		// A recycled row may still show another article's thumbnails.
		holder.thumbnail1.setVisibility(View.GONE);
		holder.thumbnail2.setVisibility(View.GONE);
		holder.thumbnail3.setVisibility(View.GONE);
		String url1 = article.getImage1Url();
		// Thumbnails cascade: the second is checked only when the first exists, and the third only
		// when the second does. With URLs 1 and 3 set and URL 2 empty, only one thumbnail shows.
		if (!DensityUtils.isEmpty(url1)) {
			holder.thumbnail1.setVisibility(View.VISIBLE);
			activity.imageLoader.displayImage(url1, holder.thumbnail1,
					activity.optionsSquare);
			String url2 = article.getImage2Url();
			if (!DensityUtils.isEmpty(url2)) {
				holder.thumbnail2.setVisibility(View.VISIBLE);
				activity.imageLoader.displayImage(url2, holder.thumbnail2,
						activity.optionsSquare);
				String url3 = article.getImage3Url();
				if (!DensityUtils.isEmpty(url3)) {
					holder.thumbnail3.setVisibility(View.VISIBLE);
					activity.imageLoader.displayImage(url3, holder.thumbnail3,
							activity.optionsSquare);
				}
			}
		}
		holder.tagText.setText(article.getHeat() + "热度");
		
		holder.readFullButton.setOnClickListener(new ArticleClickListener(activity, article));
		// The share count shows the segment's impressions, the like count its clicks, and the
		// comment count its duration.
		holder.shareCountText.setText(ad.getImpressions() + "");
		holder.likeCountText.setText(ad.getClicks() + "");
		holder.commentCountText.setText(ad.getDuration() + "");
		// Both branches set the icon, so a recycled row never keeps the previous article's like
		// state.
		if(ad.isVisible()) {
			holder.likeIcon.setBackground(activity.getResources().getDrawable(R.drawable.xihuan_gaoliang));
		} else {
			holder.likeIcon.setBackground(activity.getResources().getDrawable(R.drawable.xihuan));
		}
		// The like listener receives the row's icon and like-count view along with the article and
		// its segment.
		holder.likeLayout.setOnClickListener(new LikeClickListener2(activity,article, holder.likeIcon, holder.likeCountText, ad));
		// The segment's position is what the comment screen receives as its segmentId.
		holder.commentLayout.setOnClickListener(new CommentClickListener2(activity, ad.getPosition(), article.getId(), article.getAuthorId()));
		return convertView;
	}

}
