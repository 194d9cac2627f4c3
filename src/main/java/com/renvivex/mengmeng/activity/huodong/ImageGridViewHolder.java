/*
 * Caches the image and delete button of one picture-grid cell so PublishedImageAdapter can refill
 * recycled cells.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.widget.Button;
import android.widget.ImageView;

/**
 * @ClassName ImageGridViewHolder
 * @Description 图片视图器
 */
public final class ImageGridViewHolder {
	public ImageView image;
	public Button deleteButton;
	
	public ImageGridViewHolder(PublishedImageAdapter publishedImageAdapter) {

	}
}
