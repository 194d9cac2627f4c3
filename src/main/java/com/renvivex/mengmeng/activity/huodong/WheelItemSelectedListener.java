/*
 * Handles a wheel selection by setting the text size of the chosen item and its direct neighbours
 * to 20. It then notifies FaQiHuoDongActivity through onWheelItemSelected.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.renvivex.mengmeng.view.wheel.TosAdapterView;
import com.renvivex.mengmeng.view.wheel.WheelTextView;

final class WheelItemSelectedListener implements TosAdapterView.OnItemSelectedListener {

	private FaQiHuoDongActivity activity;

	WheelItemSelectedListener(FaQiHuoDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(TosAdapterView<?> parent, View view,
			int position, long id) {

		WheelTextView centerView = (WheelTextView) view;
		centerView.setTextSize(20);
		// The selected view's tag must hold its child index as text; a missing or non-numeric tag
		// makes this line fail.
		int center = Integer.parseInt(view.getTag().toString());
		// The bounds checks keep neighbour indexes between 0 and childCount - 1; e.g. with 3
		// children and center 0, only child 1 is resized.
		if (center < parent.getChildCount() - 1) {
			WheelTextView topView = (WheelTextView) parent
					.getChildAt(center + 1);
			topView.setTextSize(20);
		}
		if (center > 0) {
			WheelTextView topView = (WheelTextView) parent
					.getChildAt(center - 1);
			topView.setTextSize(20);
		}

		// Called after the sizes are set, for every selection.
		activity.onWheelItemSelected();

	}

	@Override
	public final void onNothingSelected(TosAdapterView<?> parent) {

	}
}
