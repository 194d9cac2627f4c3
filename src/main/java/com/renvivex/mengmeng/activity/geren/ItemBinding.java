/*
 * Bundles an Article with its id, its title and the title and image views that display it. The
 * activity argument is accepted but not stored.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.mengmeng.model.Article;

final class ItemBinding {

	public ItemBinding(GuanZhuActivity activity, Article item, int itemId,String title,TextView titleView,ImageView image) {
		this.item = item;
		this.itemId = itemId;
		this.title=title;
		this.titleView=titleView;
		this.imageView=image;	
	}

	Article item;
	int itemId;
	String title;
	TextView titleView;
	ImageView imageView;

}
