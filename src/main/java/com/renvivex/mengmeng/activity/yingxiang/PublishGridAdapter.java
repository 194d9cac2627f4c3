/*
 * Backs the image grid of ReleaseActivity, with one cell per bitmap in activity.bitmaps plus a
 * trailing add-picture cell while fewer than nine images are chosen. Cells are recycled through
 * GridViewHolder tags, and each image cell's delete button gets a RemoveImageClickListener bound
 * to its index.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import cn.sharesdk.demo.tpl.R;

public final class PublishGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ReleaseActivity activity;

    public PublishGridAdapter(ReleaseActivity releaseActivity, Context context) {
		this.activity = releaseActivity;
		this.inflater = LayoutInflater.from(context);
    }

    public final void refresh(int position){}

    public final int getCount() {
		// Adds a slot for the add-picture cell below the cap of nine. For example, 3 bitmaps give
		// 4 cells, while 9 bitmaps give 9 cells and no add cell.
		return this.activity.bitmaps.size() < 9 ? this.activity.bitmaps.size() + 1 : this.activity.bitmaps.size();
    }

    public final Object getItem(int position) {
	    return null;
    }

    public final long getItemId(int position) {
	    return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder = null;
		// A fresh cell is inflated and its views are cached in the tag; a recycled cell reuses the
		// holder from its tag.
		if (convertView == null) {
			holder = new GridViewHolder(this);
			convertView = this.inflater.inflate(R.layout.item_published_grida, null);
			holder.imageView = ((ImageView) convertView.findViewById(R.id.item_grida_image));
			holder.deleteButton = ((Button) convertView.findViewById(R.id.item_grida_bt));
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// The index one past the last bitmap is the add-picture cell, which shows the add icon and
		// hides the delete button.
		if (position == this.activity.bitmaps.size()) {
			holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
					this.activity.getResources(), R.drawable.icon_addpic_unfocused));
			holder.deleteButton.setVisibility(View.GONE);
			if (position == 9) {
				holder.imageView.setVisibility(View.GONE);
			}
		} else {
			holder.imageView.setImageBitmap(this.activity.bitmaps.get(position));
			// A new listener is attached on each bind, so a recycled cell deletes the index it now
			// shows.
			holder.deleteButton.setOnClickListener(new RemoveImageClickListener(this, position));
		}
		return convertView;
    }
}
