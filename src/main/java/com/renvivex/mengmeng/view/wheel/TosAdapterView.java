package com.renvivex.mengmeng.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * 由 Adapter 供给子项的竖排控件，每项是一个子 View（第 i 项即第 i 个子 View），一次选中一项。
 */
public abstract class TosAdapterView<T extends Adapter> extends LinearLayout {

	/** 选中项改变的监听 */
	public interface OnItemSelectedListener {
		void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(TosAdapterView<?> parent);
	}

	private OnItemSelectedListener onItemSelectedListener;

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	/** 通知选中项：position 为 -1 时为没有选中 */
	protected void fireSelected(int position) {
		if (onItemSelectedListener == null) {
			return;
		}
		if (position < 0) {
			onItemSelectedListener.onNothingSelected(this);
		} else {
			onItemSelectedListener.onItemSelected(this, getChildAt(position), position,
					getAdapter().getItemId(position));
		}
	}
}
