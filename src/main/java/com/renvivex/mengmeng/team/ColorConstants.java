/*
 * Holds shared colors as ARGB ints, parsed once from hex strings when the class loads.
 */
package com.renvivex.mengmeng.team;

import android.graphics.Color;

/**
 * 该类保存了一些常用颜色。
 */
public final class ColorConstants {

	/**
	 * Six-digit strings yield fully opaque colors, while an eight-digit string carries its own
	 * alpha byte first.
	 */
	public static final int colorBlack = Color.parseColor("#000000");

	public static final int colorGreen = Color.parseColor("#078b1d");

	// 标准红色
	public static final int colorRed = Color.parseColor("#d00e0e");

	// 标准橙色
	public static final int colorOrange = Color.parseColor("#ff6600");

	// 标准蓝色
	public static final int colorBlue = Color.parseColor("#1f4ccd");

	public static final int colorPurple = Color.parseColor("#c413ad");

	// 透明白
	public static final int colorTransparent = Color.parseColor("#00ffffff");

	// 编辑器默认的文字背景（白）
	public static final int colorDefaultBackground = Color.parseColor("#ffffff");
}
