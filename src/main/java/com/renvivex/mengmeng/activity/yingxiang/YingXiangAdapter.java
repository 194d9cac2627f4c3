/*
 * Binds the rows of GengXinActivity's list from its dataList. Each row shows an item's first image
 * as a cover, the author's head image and level icon, the author name and the item title. A layout
 * is inflated only for a new row, and its views are cached in a YingXiangViewHolder stored as the
 * tag. The typeface is set only then, because a recycled row keeps it. Tapping the head image
 * opens the author's home page by rank.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.view.waterfall.ScaleImageView;

final class YingXiangAdapter extends BaseAdapter {

	private GengXinActivity activity;
	YingXiangAdapter(GengXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.activity.dataList.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.activity.dataList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View v, ViewGroup parent) {

		YingXiangViewHolder holder;

		if (v == null) {
			holder = new YingXiangViewHolder(this.activity);

			v = LayoutInflater.from(activity.mContext).inflate(R.layout.item_ying_xiang, null);

			holder.coverImage = (ScaleImageView) v.findViewById(R.id.rl_left1_iv);
			holder.headImage = (ImageView) v.findViewById(R.id.iv_left1_head);
			holder.levelImage = (ImageView) v.findViewById(R.id.iv_left1_level);
			holder.titleText = (TextView) v.findViewById(R.id.tv_left1_xiangce_name);
			holder.nameText = (TextView) v.findViewById(R.id.tv_left1_name);

			//使用字体
			holder.titleText.setTypeface(this.activity.typeFace);
			holder.nameText.setTypeface(this.activity.typeFace);
			v.setTag(holder);
		} else {
			holder = (YingXiangViewHolder) v.getTag();
		}

		YingXiangItem item = this.activity.dataList.get(position);
		this.activity.imageLoader.displayImage(item.getImage1(), holder.coverImage, this.activity.optionsSquare);
		// The author's head image address comes from getLastName and is shown with optionsCircle,
		// while the cover uses optionsSquare.
		this.activity.imageLoader.displayImage(item.getAuthor().getLastName(), holder.headImage, this.activity.optionsCircle);
		// A new listener is set on every bind, so a recycled row opens the page of the author it
		// now shows.
		holder.headImage.setOnClickListener(new AuthorHomeClickListener(this.activity, item.getAuthor().getRank()));
		// Verified authors get the badge drawable for their level and others the plain icon. It is
		// set on every bind, so a recycled row never shows a previous author's level.
		holder.levelImage.setBackground(item.getAuthor().isVerified() ?  this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(item.getAuthor().getLevel())) : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(item.getAuthor().getLevel())));

		holder.nameText.setText(item.getAuthor().getEmail());
		holder.titleText.setText(item.getTitle());

		return v;
	}
}
