package com.renvivex.mengmeng.view.wheel;

import android.content.Context;
import android.widget.TextView;

/** 滚轮中的一项文字 */
public class WheelTextView extends TextView {

	public WheelTextView(Context context) {
		super(context);
	}
}
