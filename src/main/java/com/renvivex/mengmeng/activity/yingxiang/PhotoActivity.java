/*
 * Full-screen pager that shows each bitmap in the static bitmaps list as a black-backed ImageView
 * and opens on the page given by the "ID" extra. The list is filled and cleared from outside:
 * ReleaseActivity adds each cropped image to it, then recycles and clears it when destroyed.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sharesdk.demo.tpl.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity {
	/**
	 * Shared with ReleaseActivity, whose grid positions index the same images, so the position it
	 * sends as ID selects the matching page.
	 */
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private PhotoPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private ArrayList<View> views = null;
	private OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		for (int j = 0; j < bitmaps.size(); j++) {
			Bitmap bitmap = bitmaps.get(j);
			if (views == null) {
				views = new ArrayList<View>();
			}
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundColor(Color.BLACK);
			imageView.setImageBitmap(bitmap);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			views.add(imageView);
		}
		pagerAdapter = new PhotoPagerAdapter(this, views);
		viewPager.setAdapter(pagerAdapter);
		Intent intent = getIntent();
		// A missing ID extra defaults to 0, the first page.
		int ID = intent.getIntExtra("ID", 0);
		viewPager.setCurrentItem(ID);
	}
	
}
