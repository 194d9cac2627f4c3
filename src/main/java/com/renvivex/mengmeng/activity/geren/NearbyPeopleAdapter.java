/*
 * List adapter that draws one row per entry of FuJinDeRenActivity's nearbyUsers. It reads that
 * list directly on every call, so the count and rows follow whatever the activity's callbacks put
 * into it. Each row shows an avatar, a level icon, the name, a gender icon, the introduction and a
 * distance figure, and tapping the avatar starts a LaunchClickListener for that user id. Row views
 * are inflated once and then reused through a ViewHolder kept in the view's tag.
 */
package com.renvivex.mengmeng.activity.geren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.team.LevelIconUtil;

import java.util.Random;

final class NearbyPeopleAdapter extends BaseAdapter {

	private FuJinDeRenActivity activity;
	private Context context;

	public NearbyPeopleAdapter(FuJinDeRenActivity activity2, Context context) {
		this.activity = activity2;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return activity.nearbyUsers.size();
	}

	@Override
	public final Object getItem(int pos) {
		return activity.nearbyUsers.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		// The position doubles as the id, so an item's id changes when rows before it are added or
		// removed.
		return pos;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// 复用convertView
		if (convertView == null) {
			// The view is inflated with a null parent, so the root's layout parameters from the
			// XML are not applied.
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_fujin_people, null);
			holder = new ViewHolder(activity);
			// icon头像
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.levelImage = (ImageView) convertView
					.findViewById(R.id.iv_level);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.sexImage = (ImageView) convertView.findViewById(R.id.iv_sex);
			holder.ageText = (TextView) convertView
					.findViewById(R.id.tv_jianjie);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.tv_distance);

			// Storing the holder in the tag lets a reused convertView skip the findViewById
			// lookups in the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 头像
		activity.imageLoader.displayImage(activity.nearbyUsers.get(pos).getAvatarUrl(),
				holder.headImage, activity.optionsCircle);
		// 点击事件
		holder.headImage.setOnClickListener(new LaunchClickListener(activity,
				activity.nearbyUsers.get(pos).getUserId()));

		// 等级
		holder.levelImage
				.setBackground(activity.nearbyUsers.get(pos).isVip() ? activity
						.getResources()
						.getDrawable(
								LevelIconUtil.getLevelBadge(activity.nearbyUsers
										.get(pos).getScore())) : activity
						.getResources()
						.getDrawable(
								LevelIconUtil.getLevelIcon(activity.nearbyUsers
										.get(pos).getScore())));

		holder.nameText.setText(activity.nearbyUsers.get(pos).getNickname());

		// Any gender value other than these two clears sexImage's background.
		if (activity.nearbyUsers.get(pos).getGender().equals("男")) {
			// 男
			holder.sexImage.setBackground(activity.getResources().getDrawable(
					R.drawable.nan1));
		} else if (activity.nearbyUsers.get(pos).getGender().equals("女")) {
			// 女
			holder.sexImage.setBackground(activity.getResources().getDrawable(
					R.drawable.nv1));

		} else {
			// Clearing is needed because a reused row could otherwise keep the previous user's
			// gender icon.
			holder.sexImage.setBackground(null);
		}

		holder.ageText.setText(activity.nearbyUsers.get(pos).getIntroduction());

		// 随机距离
		Random randRandom = new Random();
		// The distance is random, not taken from user data, and is drawn again on each getView
		// call. The first term is 0 to 900 in steps of 100, the second is 0 to 100*(pos+k) with k
		// from 0 to 9, and 100 is added. For example, pos 0 and k 0 make nextInt(1) return 0,
		// giving 100 to 1000; pos 2 and k 3 give a total of 100 to 1500.
		int distance = randRandom.nextInt(10) * 100
				+ randRandom.nextInt(100 * (pos + randRandom.nextInt(10)) + 1)
				+ 100;

		// The value is shown in metres.
		holder.distanceText.setText(distance + "m");
		return convertView;
	}
}
