/*
 * Click handler that shows the fragment's title popup, passing it the view that was clicked.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;

final class OpenTitlePopupListener implements View.OnClickListener {
	OpenTitlePopupListener(ConversationFragment fragment) {
		this.fragment = fragment;
	}

	private ConversationFragment fragment;

	public final void onClick(View view) {
		fragment.titlePopup.show(view);
	}
}
