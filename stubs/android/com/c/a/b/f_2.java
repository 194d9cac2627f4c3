/*
 * Stand-in adapter: the image loader under the obfuscated name the app uses, over
 * universal-image-loader 1.9.5's ImageLoader.
 */
package com.c.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class f_2 extends ImageLoader {
	private static volatile f_2 instance;

	public static f_2 a() {
		if (instance == null) {
			synchronized (f_2.class) {
				if (instance == null) {
					instance = new f_2();
				}
			}
		}
		return instance;
	}

	public void a(g config) {
		init(config.config);
	}

	public void displayImage(String uri, ImageView view, d_2 options) {
		displayImage(uri, view, options == null ? null : options.options);
	}
}
