/*
 * Stand-in adapter: the loader configuration under the obfuscated name the app uses, wrapping
 * universal-image-loader 1.9.5's ImageLoaderConfiguration.
 */
package com.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g {
	final ImageLoaderConfiguration config;

	g(ImageLoaderConfiguration config) {
		this.config = config;
	}
}
