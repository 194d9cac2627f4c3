/*
 * Removes one selected picture from the release screen: it drops the entry at its index from
 * PhotoActivity.bitmaps and from the activity's bitmap and path lists, then redraws the grid.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.renvivex.mengmeng.activity.yingxiang.PhotoActivity;

/**
 * @ClassName ImageDeleteClickListener
 * @Description 图片删除点击监听器
 */
final class ImageDeleteClickListener implements View.OnClickListener {
	
	private PublishedImageAdapter adapter;
	private final int position;
	
	ImageDeleteClickListener(PublishedImageAdapter _adapter, int _position) {
		this.adapter = _adapter;
		this.position = _position;
	}

	@Override
	public void onClick(View v) {
		PhotoActivity.bitmaps.remove(position);
		// The bitmap is recycled before removal, while the list still holds it; the three lists
		// must share indices for one position to mean the same picture.
		adapter.activity.selectedBitmaps.get(position).recycle();
		adapter.activity.selectedBitmaps.remove(position);
		adapter.activity.imagePaths.remove(position);
		adapter.activity.refreshGrid();
	}

}
