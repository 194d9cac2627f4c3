/*
 * Stand-in adapter: the display options builder under the obfuscated name the app uses, over
 * universal-image-loader 1.9.5's DisplayImageOptions.Builder.
 */
package com.c.a.b;

import android.graphics.Bitmap;

import com.c.a.b.c.b_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** image while loading */
	public e_2 a(int resId) {
		builder.showImageOnLoading(resId);
		return this;
	}

	/** image for an empty uri */
	public e_2 b(int resId) {
		builder.showImageForEmptyUri(resId);
		return this;
	}

	/** image on failure */
	public e_2 c(int resId) {
		builder.showImageOnFail(resId);
		return this;
	}

	/** reset the view before loading */
	public e_2 a(boolean reset) {
		builder.resetViewBeforeLoading(reset);
		return this;
	}

	public e_2 b(boolean cacheInMemory) {
		builder.cacheInMemory(cacheInMemory);
		return this;
	}

	public e_2 c(boolean cacheOnDisk) {
		builder.cacheOnDisk(cacheOnDisk);
		return this;
	}

	public e_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public e_2 a(b_2 displayer) {
		builder.displayer(displayer);
		return this;
	}

	public d_2 a() {
		return new d_2(builder.build());
	}
}
