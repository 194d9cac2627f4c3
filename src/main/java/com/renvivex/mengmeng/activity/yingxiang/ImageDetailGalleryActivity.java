/*
 * Shows a full-screen swipeable gallery of image URLs taken from the launching intent, with one
 * indicator dot per image under the pager. onCreate reads the list and start index, builds the
 * dots with the first one highlighted, then gives the list to ImageDetailPagerAdapter and attaches
 * a page listener; setIndicatorFocused moves the highlight to a given position.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.c.a.b.f_2;
import com.renvivex.mengmeng.view.imagedetail.ViewPagerFixed;
import com.easemob.b.a_2;

import java.util.ArrayList;

public class ImageDetailGalleryActivity extends FragmentActivity {
	private ViewPagerFixed				viewPager;
	/**
	 * 当前的位置
	 */
	int									startIndex			= 0;
	TextView							infoText;

	private ViewGroup					indicatorContainer;
	private ArrayList<String> images;

	int									imageCount;
	/**
	 * Holds one dot per image in page order, so an index here matches a pager position.
	 */
	ImageView[]							indicators;
	
	public ImageDetailGalleryActivity () {
		f_2.a ();
	}
	
	// 更新下方指示点的选中状态
	void setIndicatorFocused (int position) {
		// Highlights only the dot at position and resets all the others; a position outside 0 to
		// imageCount - 1 leaves every dot unfocused.
		for (int i = 0 ; i < indicators.length ; i ++) {
			if (i == position) {
				indicators [i].setBackgroundResource (R.drawable.page_indicator_focused);
			} else {
				indicators [i].setBackgroundResource (R.drawable.page_indicator_unfocused);
			}
		}
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		@SuppressWarnings("unchecked")
		ArrayList<String> temp=(ArrayList<String>) getIntent().getSerializableExtra("object");
		this.images = temp;
		startIndex = getIntent ().getIntExtra ("index", 0);
		// The intent must carry the "object" list, since its size is read at once and sets the
		// number of dots.
		imageCount = images.size ();
		// requestWindowFeature has to come before setContentView; Android throws if it is called
		// once content is set.
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		setContentView (R.layout.activity_image_detail_gallery);
		
		viewPager = (ViewPagerFixed) findViewById (R.id.image_gallery_vp);
		
		infoText = (TextView) findViewById (R.id.image_gallery_tvinfo);
		
		String info = "";
		if (info.equals ("NIL")) {
			infoText.setVisibility (View.GONE);
		} else {
			infoText.setVisibility (View.VISIBLE);
			setTitle ("");
		}
		
		// 创建页面下方的指示点
		indicatorContainer = (ViewGroup) findViewById (R.id.viewGroup);
		indicators = new ImageView [imageCount];
		for (int i = 0 ; i < indicators.length ; i ++) {
			ImageView imageView = new ImageView (this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (a_2.a (this, 5.393259f),
					a_2.a (this, 5.393259f));
			params.setMargins (0, 0, 15, 10);
			imageView.setLayoutParams (params);
			indicators [i] = imageView;
			if (i == 0) {
				indicators [i].setBackgroundResource (R.drawable.page_indicator_focused);
			} else {
				indicators [i].setBackgroundResource (R.drawable.page_indicator_unfocused);
			}
			indicatorContainer.addView (imageView);
		}
		
		ImageDetailPagerAdapter adapter = new ImageDetailPagerAdapter (this, getSupportFragmentManager (), images);
		viewPager.setAdapter (adapter);
		// The pager opens on startIndex, which falls back to 0 when the "index" extra is absent.
		viewPager.setCurrentItem (startIndex);
		viewPager.setOnPageChangeListener (new ImageDetailPageListener (this));
	}

	
}
