/*
 * Stand-in for the charts library's PieChart (org.d.a.a_2): draws the slices within the total
 * angle, each value a percentage of the full circle, with their labels, and finds the slice a
 * point hits.
 */
package org.d.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.d.d.c_2;
import org.d.d.m;

public class a_2 extends c_2 {
	private List<b_2> data = new ArrayList<b_2>();
	private volatile float totalAngle = 360;
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean showBorder;
	private boolean listenClick;
	private boolean showFocus;
	private m labelStyle;
	private final PlotLegend legend = new PlotLegend();

	public a_2() {
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	/** setDataSource */
	public void a(List<b_2> data) {
		this.data = data;
	}

	/** setTotalAngle */
	public void a(float angle) {
		totalAngle = angle;
	}

	/** showBorder */
	public void e() {
		showBorder = true;
	}

	/** The slice border's paint. */
	public Paint a() {
		return borderPaint;
	}

	/** The label paint. */
	public Paint d() {
		return labelPaint;
	}

	/** setLabelStyle */
	public void a(m style) {
		labelStyle = style;
	}

	/** Listen for clicks on the slices. */
	public void t() {
		listenClick = true;
	}

	/** Draw a selected slice pulled out. */
	public void q() {
		showFocus = true;
	}

	public PlotLegend g() {
		return legend;
	}

	/** Whether clicks on the slices are listened to. */
	public boolean f() {
		return listenClick;
	}

	private float radius() {
		return Math.min(plotRight() - plotLeft(), plotBottom() - plotTop()) / 2;
	}

	/** The slice at the point, or null. */
	public org.d.c.a.a_2 a(float x, float y) {
		float dx = x - (plotLeft() + plotRight()) / 2;
		float dy = y - (plotTop() + plotBottom()) / 2;
		if (Math.hypot(dx, dy) > radius())
			return null;
		double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
		float start = 0;
		for (int i = 0; i < data.size(); i++) {
			float sweep = totalAngle * data.get(i).percentage / 100;
			if (angle >= start && angle < start + sweep)
				return new org.d.c.a.a_2(i);
			start += sweep;
		}
		return null;
	}

	@Override
	public void b(Canvas canvas) {
		float radius = radius();
		float cx = (plotLeft() + plotRight()) / 2;
		float cy = (plotTop() + plotBottom()) / 2;
		float angle = totalAngle;
		float start = 0;
		for (b_2 d : data) {
			float sweep = angle * d.percentage / 100;
			double mid = Math.toRadians(start + sweep / 2);
			float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
			float off = showFocus && d.d() ? radius / 10 : 0;
			float x = cx + cos * off, y = cy + sin * off;
			RectF oval = new RectF(x - radius, y - radius, x + radius, y + radius);
			arcPaint.setColor(d.color);
			canvas.drawArc(oval, start, sweep, true, arcPaint);
			if (showBorder)
				canvas.drawArc(oval, start, sweep, true, borderPaint);
			if (labelStyle == m.BROKENLINE) {
				float ex = x + cos * radius * 1.2f, ey = y + sin * radius * 1.2f;
				float tx = ex + (cos >= 0 ? radius / 5 : -radius / 5);
				canvas.drawLine(x + cos * radius, y + sin * radius, ex, ey, arcPaint);
				canvas.drawLine(ex, ey, tx, ey, arcPaint);
				labelPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
				canvas.drawText(d.pctLabel, tx, ey, labelPaint);
			} else {
				labelPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(d.pctLabel, x + cos * radius / 2, y + sin * radius / 2, labelPaint);
			}
			start += sweep;
		}
		if (legend.shown) {
			float size = labelPaint.getTextSize();
			labelPaint.setTextAlign(Paint.Align.LEFT);
			for (int i = 0; i < data.size(); i++) {
				float top = this.top + i * size * 1.2f;
				arcPaint.setColor(data.get(i).color);
				canvas.drawRect(left, top, left + size, top + size, arcPaint);
				canvas.drawText(data.get(i).label, left + size * 1.5f, top + size, labelPaint);
			}
		}
	}
}
