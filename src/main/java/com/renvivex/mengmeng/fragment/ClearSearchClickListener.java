/*
 * When the clear control is tapped, empties the conversation search box in place and then hides
 * the soft keyboard.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
    private ConversationFragment fragment;

    ClearSearchClickListener(ConversationFragment fragment) {
	this.fragment = fragment;
    }

    public final void onClick(View view) {
	this.fragment.searchEdit.getText().clear();
	this.fragment.hideSoftKeyboard();
    }
}
