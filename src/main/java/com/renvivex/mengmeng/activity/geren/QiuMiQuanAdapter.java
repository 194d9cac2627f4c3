/*
 * Adapter for the activity's shared configs list. Each Config is one of three kinds of forwarded
 * item, chosen by its trimmed locale: an article, an activity or, for any other locale, an image
 * item. getItemViewType maps the locale to 1, 2 or 3. getView then inflates the matching holder
 * and caches it as the row's tag. Next it binds the poster's avatar and nickname plus the content
 * for that kind, and attaches listeners that open the profile or a detail screen. Images load
 * through the activity's imageLoader using its circle, rounded or square options.
 */
package com.renvivex.mengmeng.activity.geren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.Config;
import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.easemob.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 适配器
 */
final class QiuMiQuanAdapter extends BaseAdapter {
	/**
	 * Package-visible so the click listeners can launch screens from it. It also supplies configs,
	 * layoutInflater, imageLoader and the display options.
	 */
	QiuMiQuanActivity activity;

	/**
	 * The context argument is not kept, because rows are inflated with the activity's
	 * layoutInflater.
	 */
	public QiuMiQuanAdapter(QiuMiQuanActivity qiuMiQuanActivity, Context context) {
		this.activity = qiuMiQuanActivity;
	}

	/**
	 * Reads the activity's list directly. Any change to that list must be followed by a notify
	 * call, as ActivityListCallback does.
	 */
	@Override
	public final int getCount() {
		return activity.configs.size();
	}

	@Override
	public final Object getItem(final int position) {
		return activity.configs.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	/**
	 * getLocale must not be null, since trim is called on it. Any locale other than the two
	 * listed, including an empty one, maps to 3.
	 */
	@Override
	public final int getItemViewType(final int position) {
		String locale = activity.configs.get(position).getLocale().trim();
		if (locale.equals("zhuan_fa_type_ji_zhan_wen")) {
			return 1;
		} else if (locale.equals("zhuan_fa_type_huo_dong")) {
			return 2;
		} else {
			return 3;
		}
	}

	/**
	 * Android needs every view type to lie between 0 and count minus 1. A count of 4 keeps types 1
	 * to 3 in range, and type 0 is never produced.
	 */
	@Override
	public final int getViewTypeCount() {
		return 4;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// After the branches below, only the holder matching type is non-null.
		QiuMiQuanViewHolder jiZhanWenViewHolder = null;/* 转发类型:技站文 */
		HuoDongViewHolder huoDongViewHolder = null;/* 转发类型:活动 */
		QiuMiQuanItemHolder yingXiangViewHolder = null;/* 转发类型:摄影 */

		final int type = getItemViewType(position);
		// A new row and holder are made only when no recycled view is offered. The holder is
		// stored as the view's tag for later reuse.
		if (convertView == null) {
			int layout;
			switch (type) {
			case 1:
				layout = R.layout.item_qiu_mi_quan_ji_zhan_wen;
				convertView = activity.layoutInflater.inflate(layout, null);
				jiZhanWenViewHolder = new QiuMiQuanViewHolder(activity);
				jiZhanWenViewHolder.avatar = (ImageView) convertView
						.findViewById(R.id.iv_head);
				jiZhanWenViewHolder.nickname = (TextView) convertView
						.findViewById(R.id.tv_name);
				jiZhanWenViewHolder.container = (RelativeLayout) convertView
						.findViewById(R.id.rl_zhuanfa_content);
				jiZhanWenViewHolder.picture = (ImageView) convertView
						.findViewById(R.id.iv_zhuanfa);
				jiZhanWenViewHolder.content = (TextView) convertView
						.findViewById(R.id.tv_title_zhuanfa);
				// In this layout, time holds the summary view, praiseCount the time view and
				// commentCount the heat view, matching how the binding below uses them.
				jiZhanWenViewHolder.time = (TextView) convertView
						.findViewById(R.id.tv_zhaiyao_zhuanfa);
				jiZhanWenViewHolder.praiseCount = (TextView) convertView
						.findViewById(R.id.tv_time_zhuanfa);
				jiZhanWenViewHolder.commentCount = (TextView) convertView
						.findViewById(R.id.tv_re_du_zhuanfa);
				convertView.setTag(jiZhanWenViewHolder);
				break;
			case 2:
					
				layout = R.layout.item_qiu_mi_quan_huo_dong;
				convertView = activity.layoutInflater.inflate(layout, null);
				huoDongViewHolder = new HuoDongViewHolder(activity);
				huoDongViewHolder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_head);
				huoDongViewHolder.nameText = (TextView) convertView
						.findViewById(R.id.tv_name);
				huoDongViewHolder.contentLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_zhuanfa_content);
				huoDongViewHolder.coverImage = (ImageView) convertView
						.findViewById(R.id.iv_huodong_fengmian);
				huoDongViewHolder.titleText = (TextView) convertView
						.findViewById(R.id.tv_huodong_name);
				huoDongViewHolder.timeText = (TextView) convertView
						.findViewById(R.id.tv_huodong_time_address);
				huoDongViewHolder.stateText = (TextView) convertView
						.findViewById(R.id.tv_huodong_state);
				convertView.setTag(huoDongViewHolder);
				break;
			case 3:
				layout = R.layout.item_qiu_mi_quan_ying_xiang;
				convertView = activity.layoutInflater.inflate(layout, null);
				yingXiangViewHolder = new QiuMiQuanItemHolder(activity);
				yingXiangViewHolder.avatar = (ImageView) convertView
						.findViewById(R.id.iv_head);
				yingXiangViewHolder.nickname = (TextView) convertView
						.findViewById(R.id.tv_name);
				yingXiangViewHolder.container = (RelativeLayout) convertView
						.findViewById(R.id.rl_zhuanfa_content);
				yingXiangViewHolder.picture = (ImageView) convertView
						.findViewById(R.id.iv_yingxiang_fengmian);
				// For image items, praiseIcon and commentIcon hold the original author's head and
				// level icon, and praiseCount and commentCount hold that author's name and the
				// item's content text.
				yingXiangViewHolder.praiseIcon = (ImageView) convertView
						.findViewById(R.id.iv_left1_head);
				yingXiangViewHolder.commentIcon = (ImageView) convertView
						.findViewById(R.id.iv_left1_level);
				yingXiangViewHolder.praiseCount = (TextView) convertView
						.findViewById(R.id.tv_left1_name);
				yingXiangViewHolder.commentCount = (TextView) convertView
						.findViewById(R.id.tv_left1_xiangce_name);
				convertView.setTag(yingXiangViewHolder);

				break;
			default:
				break;
			}
		} else {
			// The list offers a recycled view only from a row of the same type, so the tag is the
			// holder created for that type above.
			switch (type) {
			case 1:
				jiZhanWenViewHolder = (QiuMiQuanViewHolder) convertView
						.getTag();
				break;
			case 2:
				huoDongViewHolder = (HuoDongViewHolder) convertView
						.getTag();
				break;
			case 3:
				yingXiangViewHolder = (QiuMiQuanItemHolder) convertView
						.getTag();
				break;
			default:
				break;
			}
		}

		// The locale is compared again here using the same trimmed strings as getItemViewType, so
		// each branch meets the holder that was prepared for it.
		final Config item = activity.configs.get(position);
		String type1 = item.getLocale().trim();
		// All three kinds use the poster's getLastName as the avatar URL, getEmail as the nickname
		// and getRank as the id for the profile screen.
		User user = item.getUser();/* 获取作者信息 */

		if (type1.equals("zhuan_fa_type_ji_zhan_wen")) {/* 转载技站文 */
			Article article = item.getAttributes();

			activity.imageLoader.displayImage(user.getLastName(), jiZhanWenViewHolder.avatar,
					activity.optionsCircle);// 头像
			jiZhanWenViewHolder.avatar.setOnClickListener(new ProfileClickListener(
					activity, user.getRank()));
			jiZhanWenViewHolder.nickname.setText(user.getEmail());/* 昵称 */
			jiZhanWenViewHolder.container.setOnClickListener(new JiZhanWenClickListener2(
					this, article));
				
			String coverUrl = article.getCoverUrl();
			activity.imageLoader.displayImage(coverUrl, jiZhanWenViewHolder.picture,
					activity.optionsRoundedSquare);
			jiZhanWenViewHolder.content.setText(article.getTitle());
			jiZhanWenViewHolder.time.setText(article.getSummary());
			jiZhanWenViewHolder.praiseCount.setText(article.getTime());
			
			// Appends a label to the heat value, so 120 is shown as "120 热度".
			jiZhanWenViewHolder.commentCount.setText(
					new StringBuilder()
							.append(article.getHeat()).append(" 热度").toString());
		} else if (type1.equals("zhuan_fa_type_huo_dong")) {/* 转载活动 */
			Settings settings = item.getSettings();
			
			activity.imageLoader.displayImage(user.getLastName(),
					huoDongViewHolder.headImage, activity.optionsCircle);// 头像
			huoDongViewHolder.headImage.setOnClickListener(new ProfileClickListener(
					activity, user.getRank()));
			huoDongViewHolder.nameText.setText(user.getEmail());/* 昵称 */

			huoDongViewHolder.contentLayout
					.setOnClickListener(new HuoDongClickListener2(this, settings));

			activity.imageLoader.displayImage(settings.getRingtone(),
					huoDongViewHolder.coverImage, activity.optionsSquare);
			huoDongViewHolder.titleText.setText(settings.getAvatarPath());
			// Region and nickname are joined with a spaced vertical bar.
			huoDongViewHolder.timeText.setText(settings.getRegion() + "  |  "
					+ settings.getNickname());

			// getRegion supplies the year/month/day part and getPhone the hour:minute part. They
			// are joined with a space to match the pattern yyyy/MM/dd HH:mm.
			SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm"); 
			Date date=null;
				try {
					date = df.parse(settings.getRegion()+" "+settings.getPhone());
				} catch (ParseException e) {
					e.printStackTrace();
				}
			// The state text is the easemob DateUtils timestamp string for the parsed date.
			huoDongViewHolder.stateText.setText(DateUtils.getTimestampString(date));
		} else {
			YingXiangItem preferences = item.getPreferences();
			activity.imageLoader.displayImage(user.getLastName(), yingXiangViewHolder.avatar,
					activity.optionsCircle);// 头像
			yingXiangViewHolder.avatar.setOnClickListener(new ProfileClickListener(
					activity, user.getRank()));
			yingXiangViewHolder.nickname.setText(user.getEmail());/* 昵称 */

			yingXiangViewHolder.container.setOnClickListener(new YingXiangClickListener2(
					this, preferences));

			activity.imageLoader.displayImage(preferences.getImage1(),
					yingXiangViewHolder.picture, activity.optionsSquare);

			// The second avatar, level icon and name come from the item's own author, who is
			// separate from the poster shown at the top.
			User author = preferences.getAuthor();
			activity.imageLoader.displayImage(author.getLastName(),
					yingXiangViewHolder.praiseIcon, activity.optionsCircle);

			/* 获取徽章 */
			if (author.isVerified()) {
				yingXiangViewHolder.commentIcon.setBackground(activity.getResources()
						.getDrawable(
								LevelIconUtil.getLevelBadge(author
										.getFollowingCount())));
			} else {
				yingXiangViewHolder.commentIcon.setBackground(activity.getResources()
						.getDrawable(
								LevelIconUtil.getLevelIcon(author
										.getFollowingCount())));

			}
			yingXiangViewHolder.praiseCount.setText(author.getEmail());
			yingXiangViewHolder.commentCount.setText(preferences.getContent());

		}

		return convertView;
	}
}
