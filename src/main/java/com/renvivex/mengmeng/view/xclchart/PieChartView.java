/*
 * Shows up to four labelled shares taken from dataSet in a chart and lets a tap toggle one of
 * them. Every constructor calls initView, which builds chartData from dataSet and itemNum, sets up
 * the chart, and then starts a thread that steps the chart through 35 timed frames. onSizeChanged
 * gives the chart the view's bounds, and render draws it. onTouchEvent forwards a lift inside the
 * chart to triggerClick, which uses mSelectedID to remember the last touched item between taps.
 */
package com.renvivex.mengmeng.view.xclchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.d.a.a_2;
import org.d.a.b_2;
import org.d.d.c_2;
import org.d.d.m;

public class PieChartView extends DemoView implements Runnable {
	private String TAG = "PieChart01View";
	private a_2 chart = new a_2();
	private ArrayList<b_2> chartData = new ArrayList<b_2>();
	/**
	 * A value of -1 means no tap has been handled yet. Otherwise it holds the chartData index of
	 * the last touched item.
	 */
	private int mSelectedID = -1;
	/**
	 * Only the values 2, 3 and 4 add items in chartDataSet, so any other value leaves chartData
	 * empty.
	 */
	int itemNum = 0;
	int[] dataSet;

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PieChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public PieChartView(Context con, int[] dataSet, int itemNum) {
		super(con);
		this.dataSet = dataSet;
		this.itemNum = itemNum;
		initView();
	}

	/**
	 * Runs on the worker thread and first hands chartData to the chart. For i from 1 to 35 it
	 * sleeps 80 ms, passes i*10 (10, 20, up to 350) and calls postInvalidate, because invalidate
	 * cannot be called from this thread. At i = 35 it also passes 360 and sets yellow with stroke
	 * width 3 on the Paint from chart.a(). The whole run takes about 35 × 80 = 2800 ms.
	 */
	private void chartAnimation() {
		try {
			chart.a(chartData);
			for (int i = 1; i < 36; i++) {
				Thread.sleep(80);
				chart.a(i * 10);
				if (35 == i) {
					chart.a(360.0F);
					chart.e();
					chart.a().setColor(Color.YELLOW);
					chart.a().setStrokeWidth(3);
				}
				postInvalidate();
			}
		} catch (Exception e) {
			// Any exception, including an InterruptedException from sleep, ends the loop and sets
			// the thread's interrupt flag again.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Sums all of dataSet, then gets a label string and a float value from com.easemob.b.a_2 for
	 * each of the first four entries. This means dataSet must be non-null and hold at least four
	 * values even when itemNum is 2 or 3. Items are added in the fixed order closed, inspect,
	 * open, workdone with fixed colours, so chartData index i matches dataSet[i].
	 */
	private void chartDataSet() {
		int sum = 0;
		for (int per : dataSet) {
			sum += per;
		}
		String one = com.easemob.b.a_2.a(dataSet[0], sum);
		String two = com.easemob.b.a_2.a(dataSet[1], sum);
		String three = com.easemob.b.a_2.a(dataSet[2], sum);
		String four = com.easemob.b.a_2.a(dataSet[3], sum);
		float oneD = com.easemob.b.a_2.b(dataSet[0], sum);
		float twoD = com.easemob.b.a_2.b(dataSet[1], sum);
		float threeD = com.easemob.b.a_2.b(dataSet[2], sum);
		float fourD = com.easemob.b.a_2.b(dataSet[3], sum);
		// When the total is zero, the computed values are not used and fixed even shares replace
		// them. For example, itemNum 3 gives three items of 33.33 each.
		if (sum == 0) {
			if (itemNum == 2) {
				chartData.add(new b_2("closed", "50%", 50, Color
						.parseColor("#fddac6")));
				chartData.add(new b_2("inspect", "50%", 50, Color
						.parseColor("#fea8c3")));
			} else if (itemNum == 3) {
				chartData.add(new b_2("closed", "33.33%",
						(float) 33.33, Color.parseColor("#fddac6")));
				chartData.add(new b_2("inspect", "33.33%",
						(float) 33.33, Color.parseColor("#fea8c3")));
				chartData.add(new b_2("open", "33.33%", (float) 33.33,
						Color.parseColor("#55bf9b")));
			} else if (itemNum == 4) {
				chartData.add(new b_2("closed", "25%", 25, Color
						.parseColor("#fddac6")));
				chartData.add(new b_2("inspect", "25%", 25, Color
						.parseColor("#fea8c3")));
				chartData.add(new b_2("open", "25%", 25, Color
						.parseColor("#55bf9b")));
				chartData.add(new b_2("workdone", "25%", 25, Color
						.parseColor("#20b6ff")));
			}
		} else {
			if (itemNum == 2) {
				chartData.add(new b_2("closed", one, oneD, Color
						.parseColor("#fddac6")));
				chartData.add(new b_2("inspect", two, twoD, Color
						.parseColor("#fea8c3")));
			} else if (itemNum == 3) {
				chartData.add(new b_2("closed", one, oneD, Color
						.parseColor("#fddac6")));
				chartData.add(new b_2("inspect", two, twoD, Color
						.parseColor("#fea8c3")));
				chartData.add(new b_2("open", three, threeD, Color
						.parseColor("#55bf9b")));
			} else if (itemNum == 4) {
				chartData.add(new b_2("closed", one, oneD, Color
						.parseColor("#fddac6")));
				chartData.add(new b_2("inspect", two, twoD, Color
						.parseColor("#fea8c3")));
				chartData.add(new b_2("open", three, threeD, Color
						.parseColor("#55bf9b")));
				chartData.add(new b_2("workdone", four, fourD, Color
						.parseColor("#20b6ff")));
			}
		}
	}

	/**
	 * Sets the chart layout and the label text to size 50 in black, using fixed numbers. Any
	 * exception is only logged, so construction still goes on.
	 */
	private void chartRender() {
		try {
			chart.a(230.0F, 100.0F, 230.0F, 80.0F);
			chart.a(m.BROKENLINE);
			chart.d().setTextSize(50);
			chart.d().setColor(Color.BLACK);

			chart.t();
			chart.q();
			chart.g().b();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * The order matters here: chartData must be filled before the thread starts, because the
	 * thread's first step passes it to the chart.
	 */
	private void initView() {
		chartDataSet();
		chartRender();
		new Thread(this).start();
	}

	/**
	 * Looks up the record at (x, y) and returns early if the chart.f() check fails or no record is
	 * found. If the tap hits the selected item again, its d() flag is flipped through a(!flag). If
	 * it hits another item, the old item gets a(false) and the new one gets a(true). For example,
	 * tapping item 1, then 1 again, then 2 leaves item 1 set, then cleared, then item 2 set.
	 */
	private void triggerClick(float x, float y) {
		if (!chart.f())
			return;
		org.d.c.a.a_2 record = chart.a(x, y);
		if (record == null)
			return;
		b_2 data = ((ArrayList<b_2>) chartData)
				.get(record.a());

		if (record.a() == mSelectedID) {
			boolean flag = ((ArrayList<b_2>) chartData).get(
					mSelectedID).d();
			((ArrayList<b_2>) chartData).get(mSelectedID).a(
					!flag);
		} else {
			if (mSelectedID >= 0) {
				((ArrayList<b_2>) chartData).get(mSelectedID)
						.a(false);
			}
			data.a(true);
		}

		// The index is stored even on a repeat tap, so it always names the last touched item
		// whether or not that item is currently set.
		mSelectedID = record.a();
		this.invalidate();
	}

	@Override
	public List<c_2> bindChart() {
		// Builds a new list on each call that holds only this view's chart.
		List<c_2> charts = new ArrayList<c_2>();
		charts.add(chart);
		return charts;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// On every size change the chart is given the whole view, from (0, 0) to the new width and
		// height.
		chart.b(0.0F, 0.0F, w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Every event is consumed by returning true, so later events of the same gesture keep
		// arriving here. Only ACTION_UP is acted on.
		if (event.getAction() != MotionEvent.ACTION_UP)
			return true;
		// chart.b checks the lift point first, and only then does triggerClick look up a record.
		if (chart.b(event.getX(), event.getY())) {
			triggerClick(event.getX(), event.getY());
		}
		return true;
	}

	@Override
	public void render(Canvas canvas) {
		try {
			// A drawing failure is logged rather than thrown out of render.
			chart.b(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public void run() {
		// Entry point of the thread started in initView.
		try {
			chartAnimation();
		} catch (Exception e) {
			Thread.currentThread().interrupt();
		}
	}
}
