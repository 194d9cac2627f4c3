/*
 * Stand-in adapter: display options under the obfuscated name the app uses, wrapping
 * universal-image-loader 1.9.5's DisplayImageOptions.
 */
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
	final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}
}
