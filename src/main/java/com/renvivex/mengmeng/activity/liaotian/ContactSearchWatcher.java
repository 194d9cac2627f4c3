/*
 * Keeps the contact filter and the clear button in step with the search box text.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 联系人列表搜过栏文本变化监听器
 * 
 */
final class ContactSearchWatcher implements TextWatcher {

	private ContactlistActivity activity;

	ContactSearchWatcher(ContactlistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Every change refilters the adapter with the whole current text; Filter.filter works
		// asynchronously, so the list updates after this returns.
		activity.contactAdapter.getFilter().filter(s);
		// Typing "a" shows the clear button; deleting back to no text hides it.
		if (s.length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
