/*
 * Binds each User in the favourites list to a row that shows the user's header, one Article and
 * the counts of that article's first segment. getView inflates a row only when no recycled view is
 * given and caches its child views in a ViewHolder2 kept as the view's tag. It then fills the row
 * from the current item. Fresh listeners are attached on every bind, each capturing this row's
 * user, article, segment and views, so a recycled row never acts on a previous item's data.
 */
package com.renvivex.mengmeng.activity.geren;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.User;

import java.util.List;

final class FavoriteListAdapter extends BaseAdapter
{
	/**
	 * FavoriteListCallback hands over activity.articles itself, so later changes to that list
	 * appear after a notify call; it must be set before getCount runs, since getCount dereferences
	 * it.
	 */
	private List<User> items;
	private ShouCangActivity activity;

	FavoriteListAdapter( ShouCangActivity activity )
	{
		this.activity = activity;
	}

	public final void setItems(List<User> items)
	{
		this.items = items;
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The position doubles as the row id; items carry no stable id here.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder2 holder;
		// Only a new row pays for inflation and the findViewById lookups; a recycled row reuses
		// the holder stored in its tag.
		if (convertView == null)
		{
			holder = new ViewHolder2( activity );

			convertView = activity.layoutInflater.inflate(R.layout.item_guan_zhu, null);

			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.regTimeView = (TextView) convertView.findViewById(R.id.tv_reg_time);
			holder.followButton = (Button) convertView.findViewById(R.id.btn_guanzhu);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_biaoti);
			holder.summaryView = (TextView) convertView.findViewById(R.id.tv_zhaiyao);
			holder.thumbnail1 = (ImageView) convertView.findViewById(R.id.iv_suolietu1);
			holder.thumbnail2 = (ImageView) convertView.findViewById(R.id.iv_suolietu2);
			holder.thumbnail3 = (ImageView) convertView.findViewById(R.id.iv_suolietu3);
			holder.readFullButton = (Button) convertView.findViewById(R.id.btn_chakanquanwen);
			convertView.findViewById(R.id.ll_zhuanfa);
			holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.ll_dianzan);
			holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ll_pinglun);
			holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_dianzan);
			holder.hotView = (TextView) convertView.findViewById(R.id.tv_redu);
			holder.forwardCountView = (TextView) convertView.findViewById(R.id.tv_zhuanfa_num);
			holder.likeCountView = (TextView) convertView.findViewById(R.id.tv_dianzan_num);
			holder.commentCountView = (TextView) convertView.findViewById(R.id.tv_pinglun_num);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder2) convertView.getTag();
		}

		User user = items.get(position);

		Article article = user.getAttributes();

		// Defaults to a new Ad so the counts and like state below still have an object to read
		// when the article has no segments; otherwise the first segment is used.
		Ad segment = new Ad();

		if (article.getSegments().size() > 0)
		{
			segment = article.getSegments().get(0);
		}

		// The avatar URL comes from getLastName(), the name line from getEmail() and the second
		// line from getCountry().
		activity.imageLoader.displayImage(user.getLastName(), holder.avatar, activity.optionsCircle);
		holder.nameView.setText(user.getEmail());
		holder.regTimeView.setText(user.getCountry());

		holder.followButton = (Button) convertView.findViewById(R.id.btn_guanzhu);

		// isOnline() picks the followed style with grey text or the follow style with blue text;
		// FollowedButtonCallback and UnfollowedButtonCallback set these same two styles.
		if (user.isOnline())
		{
			holder.followButton.setBackground(activity.getResources().getDrawable(R.drawable.yiguanzhu));
			holder.followButton.setTextColor(Color.parseColor("#cccccc"));
			holder.followButton.setText("已关注");
		}
		else
		{
			holder.followButton.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu));
			holder.followButton.setText("关注");
			holder.followButton.setTextColor(Color.parseColor("#20b6ff"));
		}

		// getRank() supplies the id of the user that a follow tap targets.
		holder.followButton.setOnClickListener(new FollowClickListener( activity, user.getRank(), holder.followButton ));

		holder.titleView.setText(article.getTitle());

		holder.summaryView.setText(article.getSummary());

		// each further thumbnail is shown only if the previous one exists
		String thumbnail1 = article.getImage1Url();
		// All three are hidden first so a recycled row that showed images for an earlier article
		// does not keep them.
		holder.thumbnail1.setVisibility(View.GONE);
		holder.thumbnail2.setVisibility(View.GONE);
		holder.thumbnail3.setVisibility(View.GONE);
		if (!com.easemob.b.a_2.j(thumbnail1))
		{
			holder.thumbnail1.setVisibility(View.VISIBLE);
			activity.imageLoader.displayImage(thumbnail1, holder.thumbnail1, activity.optionsSquare);

			String thumbnail2 = article.getImage2Url();
			if (!com.easemob.b.a_2.j(thumbnail2))
			{
				holder.thumbnail2.setVisibility(View.VISIBLE);
				activity.imageLoader.displayImage(thumbnail2, holder.thumbnail2, activity.optionsSquare);

				String thumbnail3 = article.getImage3Url();
				if (!com.easemob.b.a_2.j(thumbnail3))
				{
					holder.thumbnail3.setVisibility(View.VISIBLE);
					activity.imageLoader.displayImage(thumbnail3, holder.thumbnail3, activity.optionsSquare);
				}
			}
		}

		holder.hotView.setText(article.getHeat() + "热度");

		holder.readFullButton.setOnClickListener( new OpenArticleClickListener( activity, article ) );

		// The segment's impressions, clicks and duration fill the forward, like and comment
		// counts; the like callbacks later edit the like text in place.
		holder.forwardCountView.setText(segment.getImpressions() + "");
		holder.likeCountView.setText(segment.getClicks() + "");
		holder.commentCountView.setText(segment.getDuration() + "");

		// isVisible() selects the highlighted like icon, the same drawable LikeIncrementCallback2
		// sets on success.
		if (segment.isVisible()) {
			holder.likeIcon.setBackground(activity.getResources().getDrawable(R.drawable.xihuan_gaoliang));
		}
		else
		{
			holder.likeIcon.setBackground(activity.getResources().getDrawable(R.drawable.xihuan));
		}

		holder.likeLayout.setOnClickListener(new LikeClickListener( activity, article, holder.likeIcon, holder.likeCountView,
				segment ));

		// The comment screen receives the segment's position as its segment id.
		holder.commentLayout.setOnClickListener(new CommentClickListener2( activity, segment.getPosition(), article.getId(),
				article.getAuthorId() ));

		return convertView;
	}
}
