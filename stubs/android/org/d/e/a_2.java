/*
 * Stand-in for the charts library's ChartView (org.d.e.a_2): a View that draws the charts it binds.
 */
package org.d.e;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import org.d.d.c_2;

public abstract class a_2 extends View {

	public a_2(Context context) {
		super(context);
	}

	public a_2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public a_2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The charts this view draws. */
	public abstract List<c_2> bindChart();

	public void render(Canvas canvas) {
		for (c_2 chart : bindChart()) {
			chart.b(canvas);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		render(canvas);
	}
}
