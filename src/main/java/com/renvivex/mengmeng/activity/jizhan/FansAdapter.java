/*
 * Binds FansActivity's list of User rows to a ListView and reuses each row through a
 * FansViewHolder kept in the row's tag. Each row shows the avatar through the activity's image
 * loader, a level icon or badge, the email and address text, and a follow button whose style
 * follows isOnline. Avatar clicks go to AvatarClickListener and button clicks go to
 * FollowClickListener, both keyed by the user's getRank value. setItems must be called before the
 * list asks for a count, because getCount reads items directly.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.team.LevelIconUtil;

import java.util.List;

final class FansAdapter extends BaseAdapter {
	private java.util.List<User> items;
	private FansActivity activity;

	FansAdapter(FansActivity activity) {
		this.activity = activity;

	}

	/**
	 * Stores the caller's list reference, so later changes to that list show after a notify call.
	 */
	public final void setItems(List<User> items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot and not the user.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        FansViewHolder viewHolder;
		// A null convertView means there is no recycled row, so one is inflated and its child
		// views are cached in a new holder; otherwise the cached holder is read back from the tag.
		if (convertView == null) {
            viewHolder = new FansViewHolder(this.activity);
			convertView = activity.layoutInflater.inflate(
					R.layout.item_other_guan_zhu, null);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.badgeView = (ImageView) convertView.findViewById(R.id.iv_level);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_jianjie);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.btn_guanzhu);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FansViewHolder) convertView.getTag();
		}
		User user = this.items.get(position);
		Article article = user.getAttributes();
		new Ad();
		if (article.getSegments().size() > 0) {
			article.getSegments().get(0);
		}
		this.activity.imageLoader.displayImage(user.getLastName(), viewHolder.avatarView,
				this.activity.optionsCircle);
        viewHolder.avatarView.setOnClickListener(new AvatarClickListener(this.activity, user.getRank()));
		// Verified users get the badge drawable and others get the plain level icon; LevelIconUtil
		// picks either one from the following count.
		if (user.isVerified()) {
            viewHolder.badgeView.setBackground(this.activity.getResources().getDrawable(
					LevelIconUtil
							.getLevelBadge(user.getFollowingCount())));
		} else {
            viewHolder.badgeView.setBackground(this.activity.getResources().getDrawable(
					LevelIconUtil.getLevelIcon(user.getFollowingCount())));
		}
        viewHolder.nameView.setText(user.getEmail());
        viewHolder.timeView.setText(user.getAddress());
        viewHolder.actionButton = (Button) convertView.findViewById(R.id.btn_guanzhu);
		// Both branches set background, label and text color, so a recycled row never keeps the
		// previous user's button state.
		if (user.isOnline()) {
            viewHolder.actionButton.setBackground(this.activity.getResources().getDrawable(
					R.drawable.yiguanzhu));
            viewHolder.actionButton.setTextColor(Color.parseColor("#cccccc"));
            viewHolder.actionButton.setText("已关注");
		} else {
            viewHolder.actionButton.setBackground(this.activity.getResources().getDrawable(
					R.drawable.guanzhu));
            viewHolder.actionButton.setText("关注");
            viewHolder.actionButton.setTextColor(Color.parseColor("#20b6ff"));

		}
        // A fresh listener is attached on each bind, so a recycled button acts on the user now
        // shown in that row.
        viewHolder.actionButton.setOnClickListener(new FollowClickListener(this.activity, user
                .getRank(), viewHolder.actionButton));
		return convertView;
	}

}
