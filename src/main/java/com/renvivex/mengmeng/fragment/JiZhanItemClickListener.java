/*
 * Opens JiZhanWenActivity for the tapped row and passes the article at the same position in the
 * fragment's articles list. That list must line up with the adapter's rows.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renvivex.mengmeng.activity.jizhan.JiZhanWenActivity;

final class JiZhanItemClickListener implements AdapterView.OnItemClickListener {
	
	private JiZhanFragment activity;
	
	JiZhanItemClickListener(JiZhanFragment activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.openActivityWithExtra(JiZhanWenActivity.class, activity.articles.get(position));
	}
}
