/*
 * Deletes the grid image at a fixed index from PhotoActivity.bitmaps and from the activity's
 * bitmap and path lists, then redraws the grid.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.view.View;

final class RemoveImageClickListener implements View.OnClickListener {
	private PublishGridAdapter adapter;
	private final int position;

	RemoveImageClickListener(PublishGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		PhotoActivity.bitmaps.remove(position);
		// The bitmap is recycled before its entry is removed, since get(position) needs it still
		// in the list.
		this.adapter.activity.bitmaps.get(position).recycle();
		this.adapter.activity.bitmaps.remove(position);
		// Paths are removed at the same index so the bitmap and path lists stay aligned.
		this.adapter.activity.imagePaths.remove(position);
		adapter.activity.refreshGrid();
	}
}
