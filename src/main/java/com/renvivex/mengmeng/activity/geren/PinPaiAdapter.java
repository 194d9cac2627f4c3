/*
 * List adapter for PinPaiActivity's brand list, backed by the list passed in. Each row is inflated
 * from item_pin_pai, and its exchange button opens the exchange dialog.
 */
package com.renvivex.mengmeng.activity.geren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import cn.sharesdk.demo.tpl.R;

import java.util.List;

final class PinPaiAdapter extends BaseAdapter {
	/**
	 * Package-visible so that ExchangeClickListener can launch from this activity.
	 */
	PinPaiActivity activity;
	private List<String> brands;
	private Context context;

	public PinPaiAdapter(PinPaiActivity activity,
			Context context,List brands ) {
		super();
		this.activity = activity;
		this.context = context;
		this.brands=brands;
	}

	@Override
	public int getCount() {
		return this.brands.size();
	}

	@Override
	public Object getItem(int position) {
		return this.brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused. Nothing from brands
		// is bound to the row; the list only drives getCount and getItem.
		convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_pin_pai, null);
		Button btnDui = (Button) convertView.findViewById(R.id.btn_duihuan);

		btnDui.setOnClickListener(new ExchangeClickListener(this));

		return convertView;
	}
}
