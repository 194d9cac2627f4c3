/*
 * Clears the search text, which fires ContactSearchWatcher to reset the filter and hide the clear
 * button, then hides the keyboard.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.view.View;

/**
 * 清除搜索栏。
 * 
 * 
 */
final class SearchClearListener implements View.OnClickListener {
	private ContactlistActivity activity;

	SearchClearListener(ContactlistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchEditText.getText().clear();
		activity.hideKeyboard();
	}
}
