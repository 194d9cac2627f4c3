/*
 * Supplies the picture grid of ReleaseTouPiaoActivity from the activity's selectedBitmaps list,
 * which is read on every call rather than copied. Each cell shows one bitmap with a delete button
 * wired to an ImageDeleteClickListener for its index. A cell whose index equals the bitmap count
 * shows the add-picture icon instead, without a delete button.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import cn.sharesdk.demo.tpl.R;

/**
 * 图片适配器
 * 
 */
public final class PublishedImageAdapter extends BaseAdapter {

	ReleaseTouPiaoActivity activity; // 上下文
	private LayoutInflater inflater; // 布局填充器

	public PublishedImageAdapter(ReleaseTouPiaoActivity _activity, Context context) {
		this.activity = _activity;
		this.inflater = LayoutInflater.from(context);
	}

	public void onPhotoSelected(int position) {
	}

	@Override
	public int getCount() {
		// With no bitmaps the count is 1, leaving room for the add-picture cell; with n bitmaps it
		// is n, e.g. 3 bitmaps give 3 cells.
		if (activity.selectedBitmaps.size() <= 0) {
			return activity.selectedBitmaps.size() + 1;
		} else {
			return activity.selectedBitmaps.size();
		}
	}

	/**
	 * Cells are reached by index only, so no item object or id is provided.
	 */
	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

		ImageGridViewHolder holder;
		if (convertView == null) {
			holder = new ImageGridViewHolder(this);
			convertView = inflater.inflate(R.layout.item_published_grida, null);
			holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			holder.deleteButton = (Button) convertView.findViewById(R.id.item_grida_bt);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}

		// When the add cell falls at index 1 its image is hidden as well.
		if (index == activity.selectedBitmaps.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_addpic_unfocused));
			holder.deleteButton.setVisibility(View.GONE);
			if (index == 1) {
				holder.image.setVisibility(View.GONE);
			}
		} else {
			holder.image.setImageBitmap(activity.selectedBitmaps.get(index));
			// A fresh listener per bind keeps the delete index matching the cell shown.
			holder.deleteButton.setOnClickListener(new ImageDeleteClickListener(this, index));
		}

		return convertView;
	}



}
