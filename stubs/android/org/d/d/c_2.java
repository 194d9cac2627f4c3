/*
 * Stand-in for the charts library's XChart base (org.d.d.c_2): the chart's range, its padding and
 * the plot area they leave.
 */
package org.d.d;

import android.graphics.Canvas;

public abstract class c_2 {
	protected float left, top, right, bottom;
	protected float padLeft, padTop, padRight, padBottom;

	/** Padding between the range and the plot area. */
	public void a(float l, float t, float r, float b) {
		padLeft = l;
		padTop = t;
		padRight = r;
		padBottom = b;
	}

	/** The chart's range: start point, width and height. */
	public void b(float x, float y, float width, float height) {
		left = x;
		top = y;
		right = x + width;
		bottom = y + height;
	}

	/** Whether the point lies in the plot area. */
	public boolean b(float x, float y) {
		return x >= plotLeft() && x <= plotRight() && y >= plotTop() && y <= plotBottom();
	}

	/** Draws the chart. */
	public abstract void b(Canvas canvas);

	protected float plotLeft() {
		return left + padLeft;
	}

	protected float plotTop() {
		return top + padTop;
	}

	protected float plotRight() {
		return right - padRight;
	}

	protected float plotBottom() {
		return bottom - padBottom;
	}
}
