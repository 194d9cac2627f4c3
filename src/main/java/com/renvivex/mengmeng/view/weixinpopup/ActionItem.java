package com.renvivex.mengmeng.view.weixinpopup;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 弹出菜单的一项：图标和文字。
 */
public class ActionItem {
	final Drawable icon;
	final String title;

	public ActionItem(Context context, String title, int drawableId) {
		this.title = title;
		this.icon = context.getResources().getDrawable(drawableId);
	}
}
