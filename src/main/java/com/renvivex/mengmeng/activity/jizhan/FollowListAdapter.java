/*
 * Feeds the follow or fan list of OtherGuanZhuActivity into a list view, one row per User. Rows
 * are reused through a FollowViewHolder kept as the view tag. Each bind fills the avatar, name and
 * intro, and styles the button by the user's isOnline flag. It then attaches a new
 * FollowClickListener5 for that user's getRank value, so a tap always acts on the user now shown
 * in the row.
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

import java.util.List;

/**
 *	关注、粉丝列表的适配器
 */
final class FollowListAdapter extends BaseAdapter {

	private OtherGuanZhuActivity activity;
	private List<User> items;
	
	FollowListAdapter(OtherGuanZhuActivity activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the list by reference; FollowListCallback passes the activity's fans list, so later
	 * appends appear after a notify. This must be called before the list view asks for getCount.
	 */
	public void setItems(List<User> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position serves as the ID, so IDs follow positions rather than users.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup p) {
		FollowViewHolder holder;
		if (convertView == null) {
			holder = new FollowViewHolder(activity);
			convertView = activity.layoutInflater.inflate(R.layout.item_other_guan_zhu, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.introView = (TextView) convertView.findViewById(R.id.tv_jianjie);
			holder.followButton = (Button) convertView.findViewById(R.id.btn_guanzhu);
			convertView.setTag(holder);
		} else {
			holder = (FollowViewHolder) convertView.getTag();
		}
		
		User user = items.get(index);
		Article article = user.getAttributes();
		Ad guang3gao = new Ad();
		if (article.getSegments().size() > 0) {
			guang3gao = article.getSegments().get(0);
		}
		// User fields are read as the model stores them: getLastName gives the avatar image
		// address, getEmail the name and getAddress the intro.
		activity.imageLoader.displayImage(user.getLastName()
                , holder.avatarView
                , activity.optionsCircle);
		holder.nameView.setText(user.getEmail());
		holder.introView.setText(user.getAddress());
		holder.followButton = (Button) convertView.findViewById(R.id.btn_guanzhu);
		//初始化关注按钮根据关注、粉丝列表的人是被关注了,还是未被关注,改变按钮样式
		if (user.isOnline()) {//已关注
			holder.followButton.setBackground(activity.getResources().getDrawable(R.drawable.yiguanzhu));//已关注
			holder.followButton.setTextColor(Color.parseColor("#cccccc"));
			holder.followButton.setText("已关注");
		} else {//未关注
			holder.followButton.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu));
			holder.followButton.setText("关注");
			holder.followButton.setTextColor(Color.parseColor("#20b6ff"));
		}
		// A fresh listener replaces the old one on every bind, so a recycled row never keeps the
		// previous user's ID.
		holder.followButton.setOnClickListener(new FollowClickListener5(activity, user.getRank(), holder.followButton));
		return convertView;
	}
}
