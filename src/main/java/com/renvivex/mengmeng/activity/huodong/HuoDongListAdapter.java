/*
 * Feeds the activity list of JingXuanHuoDongActivity to its ListView, reading the activity's items
 * list on every call rather than copying it, so count and rows follow that list. getView inflates
 * item_huodong only when no row is offered for reuse and caches its views in a HuoDongViewHolder.
 * It then fills cover, name, time/address, state text and head image from the item, loading
 * pictures through the activity's image loader. Clicking the cover hands the item's ids to a
 * HuoDongItemClickListener.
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

/**
 * @ClassName HuoDongListAdapter
 * @Description 活动列表适配器
 */
final class HuoDongListAdapter extends BaseAdapter {

	private JingXuanHuoDongActivity activity;

	HuoDongListAdapter(JingXuanHuoDongActivity _activity) {
		super();
		this.activity = _activity;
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
		// Row ids are just positions, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HuoDongViewHolder holder;

		// A null convertView means there is no row to reuse; otherwise the holder kept in its tag
		// is taken back, saving the findViewById calls.
		if (convertView == null) {

			holder = new HuoDongViewHolder(activity);
			convertView = LayoutInflater.from(activity.mContext).inflate(R.layout.item_huodong, null);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_huodong_fengmian);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_huodong_name);
			holder.timeAddressText = (TextView) convertView.findViewById(R.id.tv_huodong_time_address);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_huodong_state);
			holder.headImage = (ImageView) convertView.findViewById(R.id.iv_huodong_head);
			convertView.setTag(holder);
		} else {
			holder = (HuoDongViewHolder) convertView.getTag();
		}

		activity.imageLoader.displayImage(activity.items.get(position).getRingtone(), holder.coverImage, activity.optionsSquare);
		holder.nameText.setText(activity.items.get(position).getAvatarPath());
		holder.timeAddressText.setText(activity.items.get(position).getRegion() + "  |  " + activity.items.get(position).getNickname());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		Date date = null;
		try {
			// Region and phone are joined with one space and must together match yyyy/MM/dd HH:mm,
			// a date part followed by a time part; any mismatch leaves date null.
			date = sdf.parse(activity.items.get(position).getRegion() + " " + activity.items.get(position).getPhone());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The state text is whatever a_2.a returns for that date, which is null when parsing
		// failed.
		holder.stateText.setText(a_2.a(date));
		activity.imageLoader.displayImage(activity.items.get(position).getAccount().getAvatarUrl(), holder.headImage, activity.optionsCircle);
		// A new listener is set on every bind, so a recycled row never keeps the previous item's
		// ids.
		holder.coverImage.setOnClickListener(new HuoDongItemClickListener(activity, activity.items.get(position).getTheme() + "", activity.items.get(position).getFontSize() + ""));

		return convertView;
	}



}
