/*
 * Live search for the conversation list: each text change reruns the adapter's filter with the new
 * text, and the clear button is shown only while the box holds at least one character.
 */
package com.renvivex.mengmeng.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    private ConversationFragment fragment;

    SearchTextWatcher(ConversationFragment fragment) {
	this.fragment = fragment;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence text,
	    int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence text,
	    int start, int before, int count) {
	// Filtering runs on every change, including deletions down to empty text.
	this.fragment.adapter.getFilter().filter(text);
	if (text.length() > 0) {
	    this.fragment.searchClearButton.setVisibility(View.VISIBLE);
	} else {
	    this.fragment.searchClearButton.setVisibility(View.INVISIBLE);
	}
    }
}
