/*
 * Shows the fragment's historyList in a list view, one row per entry, using the item_huodong
 * layout. Each method reads historyList live from the HuodongFragment it was given, so the row
 * count follows the list once the adapter is notified. Each row keeps a ListItemHolder as its view
 * tag, so a recycled row skips the view lookups. Images load through the fragment's imageLoader
 * with the fragment's shared display options.
 */
package com.renvivex.mengmeng.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

/**
 * 
 * 活动列表数据适配器
 * 
 *
 */
final class ActivityListAdapter extends BaseAdapter {
	
	// 活动界面
	private HuodongFragment activity;
	
	// 构造方法
	ActivityListAdapter (HuodongFragment fragment) {
		activity = fragment;
	}

	@Override
	public final int getCount() {
		return activity.historyList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.historyList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position is the id, so an item's id changes whenever entries before it are added or
		// removed.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ListItemHolder holder;
		// With no recycled row, the layout is inflated and its five views are looked up once and
		// cached in a new holder. A recycled row gets its holder back from the tag.
		if (convertView == null) {
			holder = new ListItemHolder(activity);
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.item_huodong, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_huodong_fengmian);
			holder.title = (TextView) convertView.findViewById(R.id.tv_huodong_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_huodong_time_address);
			holder.timestamp = (TextView) convertView.findViewById(R.id.tv_huodong_state);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_huodong_head);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
		// On an empty list getCount returns 0, so this check only skips binding and the row is
		// returned unfilled.
		if (activity.historyList != null && activity.historyList.size() > 0) {
			activity.imageLoader.displayImage(activity.historyList.get(position).getRingtone(), holder.icon, activity.imageOptions);
			holder.title.setText(activity.historyList.get(position).getAvatarPath());
			holder.subtitle.setText(activity.historyList.get(position).getRegion() + "  |  " + activity.historyList.get(position).getNickname());
			// The state text is fixed here, while the top-three slots get theirs from a_2.a on a
			// parsed date.
			holder.timestamp.setText("已结束");
			activity.imageLoader.displayImage(activity.historyList.get(position).getAccount().getAvatarUrl(), holder.avatar, activity.circleImageOptions);
			// A fresh listener is set on every bind, so a recycled row's icon uses the entry now
			// at this position and not the one it showed before.
			holder.icon.setOnClickListener(new HuoDongItemClickListener(activity, activity.historyList.get(position).getTheme() + "", activity.historyList.get(position).getFontSize() + ""));
		}
		return convertView;
	}

}
