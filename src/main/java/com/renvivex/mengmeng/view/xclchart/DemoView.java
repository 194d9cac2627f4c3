/*
 * Passes each constructor straight to a_2 and supplies padding arrays for subclasses. bindChart
 * returns null here, and PieChartView overrides it to return a list holding its chart.
 */
package com.renvivex.mengmeng.view.xclchart;

import android.content.Context;
import android.util.AttributeSet;

import cn.sharesdk.framework.b_2;

import java.util.List;

import org.d.d.c_2;
import org.d.e.a_2;

public class DemoView extends a_2 {

	public DemoView(Context context) {
		super(context);
	}

	public DemoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DemoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public List<c_2> bindChart() {
		return null;
	}

	/**
	 * Returns a new four-slot array in left, top, right, bottom order on every call. Each slot is
	 * b_2.dip2px applied to the context and a fixed amount of 40, 60, 20 and 40.
	 */
	protected int[] getBarLnDefaultSpadding() {
		int[] ltrb = new int[4];
		ltrb[0] = b_2.dip2px(getContext(), 40);// left
		ltrb[1] = b_2.dip2px(getContext(), 60);// top
		ltrb[2] = b_2.dip2px(getContext(), 20);// right
		ltrb[3] = b_2.dip2px(getContext(), 40);// bottom
		return ltrb;
	}

	/**
	 * Uses the same left, top, right, bottom order as getBarLnDefaultSpadding, with 20, 65, 20 and
	 * 20 as inputs.
	 */
	protected int[] getPieDefaultSpadding() {
		int[] ltrb = new int[4];
		ltrb[0] = b_2.dip2px(getContext(), 20);
		ltrb[1] = b_2.dip2px(getContext(), 65);
		ltrb[2] = b_2.dip2px(getContext(), 20);
		ltrb[3] = b_2.dip2px(getContext(), 20);
		return ltrb;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

}
