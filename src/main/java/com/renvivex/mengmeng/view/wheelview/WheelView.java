package com.renvivex.mengmeng.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排显示当前项和它上下的几项，当前项居中高亮；点一项即选中它。选中项改变时（包括
 * setCurrentItem）通知 OnWheelChangedListener。
 */
public class WheelView extends LinearLayout implements View.OnClickListener {
	private ArrayWheelAdapter<?> adapter;
	private int currentItem;
	private int visibleItems = 5;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		rebuild();
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			setCurrentItem(adapter.getItemsCount() - 1);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuild();
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	@Override
	public void onClick(View v) {
		setCurrentItem((Integer) v.getTag());
	}

	private void rebuild() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = currentItem - visibleItems / 2; i <= currentItem + visibleItems / 2; i++) {
			TextView item = new TextView(getContext());
			item.setGravity(Gravity.CENTER);
			item.setPadding(0, padding, 0, padding);
			if (i >= 0 && i < adapter.getItemsCount()) {
				item.setText(adapter.getItemText(i));
				item.setTag(i);
				item.setOnClickListener(this);
			}
			item.setTextColor(i == currentItem ? 0xFF2E7D32 : 0xFF9E9E9E);
			item.setTextSize(i == currentItem ? 18 : 14);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
