/*
 * Stand-in adapter: universal-image-loader 1.9.5's RoundedBitmapDisplayer under the obfuscated
 * name the app uses.
 */
package com.c.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class b_2 extends RoundedBitmapDisplayer {
	public b_2(int cornerRadiusPixels) {
		super(cornerRadiusPixels);
	}
}
