/*
 * Binds each NearbyUser in the activity's shared users list to a row. The row shows the user's
 * level, avatar, name, intro, specialty buttons, location, sex icon, latest article and follow
 * state. TopicListCallback fills that list, and this adapter only reads it. Every bind sets each
 * field's visibility and content afresh and attaches new listeners, so a recycled row never keeps
 * the previous user's state or actions.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.NearbyUser;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.easemob.utils.DensityUtils;

final class TopicListAdapter extends BaseAdapter {

	private JiShuDiLieBiaoActivity activity;

	TopicListAdapter(JiShuDiLieBiaoActivity activity) {
		this.activity = activity;
	}

	/**
	 * The count follows activity.users directly, so a notify call on the adapter must follow any
	 * change to that list.
	 */
	@Override
	public final int getCount() {
		return activity.users.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.users.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder = null;
		// A new row inflates the layout once, looks up all its views, and keeps them in a
		// TopicViewHolder stored as the tag for later reuse.
		if (convertView == null) {
			holder = new TopicViewHolder(activity);
			LayoutInflater inflater = LayoutInflater.from(activity.mContext);
			convertView = inflater.inflate(R.layout.item_ji_shu_di_lie_biao,
					null);
			holder.readFullButton = (Button) convertView
					.findViewById(R.id.btn_chakanquanwen);
			holder.followButton = (Button) convertView
					.findViewById(R.id.btn_guanzhu);
			holder.challengeButton = (Button) convertView
					.findViewById(R.id.btn_tiaozhan);
			holder.matchReviewButton = (Button) convertView
					.findViewById(R.id.iv_bisaifupan);
			holder.betAnalysisButton = (Button) convertView
					.findViewById(R.id.iv_bocaifenxi);
			holder.championButton = (Button) convertView
					.findViewById(R.id.iv_guanjunzuqiujingli);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.levelImage = (ImageView) convertView
					.findViewById(R.id.iv_level);
			holder.forecastButton = (Button) convertView
					.findViewById(R.id.iv_qianzhanyuce);
			holder.dataAnalysisButton = (Button) convertView
					.findViewById(R.id.iv_shujufenxi);
			holder.sexIcon = (ImageView) convertView
					.findViewById(R.id.iv_sex);
			holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_biaoti);
			holder.summaryText = (TextView) convertView
					.findViewById(R.id.tv_zhaiyao);
			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.ll_image);
			holder.thumbnail1 = (ImageView) convertView
					.findViewById(R.id.iv_suolietu1);
			holder.thumbnail2 = (ImageView) convertView
					.findViewById(R.id.iv_suolietu2);
			holder.thumbnail3 = (ImageView) convertView
					.findViewById(R.id.iv_suolietu3);
			holder.introText = (TextView) convertView
					.findViewById(R.id.tv_jianjie);
					holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}
		NearbyUser user = activity.users.get(position);
		//等级
		holder.levelImage.setBackground(user.isVip() ? activity.getResources()
				.getDrawable(LevelIconUtil.getLevelBadge(user.getScore())) : activity
				.getResources().getDrawable(LevelIconUtil.getLevelIcon(user.getScore())));
		
		// The avatar loads with the circular display options, and tapping it opens that user's
		// profile.
		activity.imageLoader.displayImage(user.getAvatarUrl(),
				holder.headImage, activity.optionsCircle);
		holder.headImage.setOnClickListener(new ProfileClickListener(activity, user.getUserId()));
		
		holder.nameText.setText(user.getNickname());
		holder.introText.setText(user.getIntroduction());
		// Each of the five specialty buttons is shown or hidden by its own flag, so a recycled row
		// loses buttons the current user lacks.
		holder.matchReviewButton.setVisibility(user.isBiSaiFuPan() ? View.VISIBLE : View.GONE);
		holder.forecastButton.setVisibility(user.isQianZhanYuCe() ? View.VISIBLE : View.GONE);
		holder.championButton.setVisibility(user.isGuanJunZuQiuJingLi() ? View.VISIBLE : View.GONE);
		holder.dataAnalysisButton.setVisibility(user.isShuJuFenXi() ? View.VISIBLE : View.GONE);
		holder.betAnalysisButton.setVisibility(user.isBoCaiFenXi() ? View.VISIBLE : View.GONE);
		
		holder.locationText.setText(user.getLocation());
		
		// Only "男" and "女" set a sex icon. Any other value clears the icon.
		if(user.getGender().equals("男")) {
			holder.sexIcon.setBackground(activity.getResources().getDrawable(R.drawable.nan1));
		} else if(user.getGender().equals("女")) {
			holder.sexIcon.setBackground(activity.getResources().getDrawable(R.drawable.nv1));
		} else {
			holder.sexIcon.setBackground(null);
		}
		
		/*****************文章展示*********************/
		Article article = user.getArticle();
		// A user counts as having an article only when the article id is non-empty.
		if(!DensityUtils.isEmpty(article.getId())) {
			// A recycled row may have hidden these for a user without an article, or still show
			// another article's thumbnails.
			holder.imageLayout.setVisibility(View.VISIBLE);
			holder.titleText.setVisibility(View.VISIBLE);
			holder.summaryText.setVisibility(View.VISIBLE);
			holder.readFullButton.setVisibility(View.VISIBLE);
			holder.thumbnail1.setVisibility(View.GONE);
			holder.thumbnail2.setVisibility(View.GONE);
			holder.thumbnail3.setVisibility(View.GONE);
			holder.titleText.setText(article.getTitle());
			holder.summaryText.setText(article.getSummary());
			// Thumbnails cascade: each is checked only when the previous one was shown.
			String url1 = article.getImage1Url();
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
			// A new listener on every bind means the button always opens the article this row
			// currently shows.
			holder.readFullButton.setOnClickListener(new TopicArticleClickListener(activity, article));
		} else {
			// Hiding imageLayout also hides all three thumbnails inside it, so their own
			// visibility is left as it was.
			holder.imageLayout.setVisibility(View.GONE);
			holder.titleText.setVisibility(View.GONE);
			holder.summaryText.setVisibility(View.GONE);
			holder.readFullButton.setVisibility(View.GONE);
		}
		
		// Both branches set background, text and colour, so a recycled row never mixes followed
		// and unfollowed styling.
		if(user.isFollowed()) {
			holder.followButton.setBackground(activity.getResources().getDrawable(R.drawable.yiguanzhu));
			holder.followButton.setTextColor(Color.parseColor("#cccccc"));
			holder.followButton.setText("已关注");
		} else {
			holder.followButton.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu));
			holder.followButton.setText("关注");
			holder.followButton.setTextColor(Color.parseColor("#20b6ff"));
		}
		
		// The follow listener receives the row's button with the user id, so the follow result can
		// restyle this exact button.
		holder.followButton.setOnClickListener(new FollowClickListener4(activity, user.getUserId(), holder.followButton));
		holder.challengeButton.setOnClickListener(new ChallengeClickListener(activity, user));
		return convertView;
	}

}
