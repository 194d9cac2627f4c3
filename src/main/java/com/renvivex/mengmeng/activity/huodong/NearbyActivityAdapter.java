/*
 * Binds FuJinHuoDongActivity.items to item_huodong rows. Each row shows a cover, a title, a line
 * with region and nickname, a state text and an avatar, and its cover opens the detail screen
 * through ActivityDetailClickListener. Every call reads activity.items at that moment, so any
 * change to the list has to be followed by a notify call on this adapter.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.b.a_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class NearbyActivityAdapter extends BaseAdapter {

	private FuJinHuoDongActivity activity;

	NearbyActivityAdapter(FuJinHuoDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NearbyViewHolder holder = null;
		// Rows are recycled: a new row inflates the layout and caches its five views in a
		// NearbyViewHolder tag, and a recycled row takes the holder back from its tag.
		if (convertView == null) {
			holder = new NearbyViewHolder(activity);
			convertView = LayoutInflater.from(activity.mContext).inflate(R.layout.item_huodong, null);
			holder.coverView = (ImageView) convertView.findViewById(R.id.iv_huodong_fengmian);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_huodong_name);
			holder.timeAddressView = (TextView) convertView.findViewById(R.id.tv_huodong_time_address);
			holder.stateView = (TextView) convertView.findViewById(R.id.tv_huodong_state);
			holder.headView = (ImageView) convertView.findViewById(R.id.iv_huodong_head);
			convertView.setTag(holder);
		} else {
			holder = (NearbyViewHolder) convertView.getTag();
		}

		activity.imageLoader.displayImage(activity.items.get(position).getRingtone(), holder.coverView, activity.optionsSquare);
		holder.titleView.setText(activity.items.get(position).getAvatarPath());
		holder.timeAddressView.setText(activity.items.get(position).getRegion() + "  |  "
				+ activity.items.get(position).getNickname());

		// The state text comes from region and phone, joined by a space and parsed with the
		// pattern yyyy/MM/dd HH:mm. If the joined text doesn't fit the pattern, the stack trace is
		// printed and null goes to a_2.a.
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		Date goTime = null;
		try {
			goTime = format.parse(activity.items.get(position).getRegion() + " "
					+ activity.items.get(position).getPhone());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.stateView.setText(a_2.a(goTime));
		activity.imageLoader.displayImage(activity.items.get(position).getAccount().getAvatarUrl(), holder.headView,
				activity.optionsCircle);

		// A new listener is set on every bind, so a recycled cover opens the item now at this
		// position. getTheme() and getFontSize() are turned into strings by appending an empty
		// string.
		holder.coverView.setOnClickListener(new ActivityDetailClickListener(activity, activity.items.get(position).
				getTheme()+"", activity.items.get(position).getFontSize()+""));
		return convertView;
	}
}
