/*
 * Gives the gallery pager one fragment per image address, creating each fragment from the address
 * at its position.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renvivex.mengmeng.view.imagedetail.ImageDetailFragment;

import java.util.ArrayList;

final class ImageDetailPagerAdapter extends FragmentStatePagerAdapter {
	private ArrayList<String> items;

	public ImageDetailPagerAdapter(ImageDetailGalleryActivity activity, FragmentManager fm, ArrayList<String> fileList) {
		super(fm);
		this.items = fileList;
	}

	@Override
	public final int getCount() {
		// A null list counts as zero pages, so getItem is never asked for a position.
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return ImageDetailFragment.newInstance(this.items.get(position));
	}
}
