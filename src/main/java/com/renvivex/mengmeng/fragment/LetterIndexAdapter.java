/*
 * Adapter listing every entry of host.letters, one TextView row per letter, with the row id equal
 * to its position.
 */
package com.renvivex.mengmeng.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

final class LetterIndexAdapter extends BaseAdapter {
	
	private JiZhanFragment host;
	
	LetterIndexAdapter(JiZhanFragment fragment) {
		this.host = fragment;
	}

	@Override
	public final int getCount() {
		return host.letters.length;
	}

	@Override
	public final Object getItem(int position) {
		return host.letters[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(host.context).inflate(R.layout.letter_list, null);
		TextView letterTextView = (TextView)convertView.findViewById(R.id.letterListTextView);
		letterTextView.setText(host.letters[position]);
		return convertView;
	}
}
