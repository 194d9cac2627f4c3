package com.renvivex.mengmeng.view.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * 滚轮：把 Adapter 的各项竖排列出（放在 ScrollView 里滚动），点一项即选中它，选中项高亮。
 */
public class TosGallery extends TosAdapterView<BaseAdapter> {

	private BaseAdapter adapter;
	private int selected = -1;

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BaseAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View item = adapter.getView(i, null, this);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelection(position);
				}
			});
			addView(item);
		}
		setSelection(adapter.getCount() > 0 ? 0 : -1);
	}

	public void setSelection(int position) {
		if (selected >= 0 && selected < getChildCount()) {
			getChildAt(selected).setBackgroundColor(Color.TRANSPARENT);
		}
		selected = position;
		if (position >= 0) {
			getChildAt(position).setBackgroundColor(Color.parseColor("#DDEFB0"));
		}
		fireSelected(position);
	}

	public int getSelectedItemPosition() {
		return selected;
	}
}
