/*
 * Click handler that asks the stored conversation fragment to open the contact list activity;
 * which view was clicked plays no part.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;

import com.renvivex.mengmeng.activity.liaotian.ContactlistActivity;

final class OpenContactsListener implements View.OnClickListener {
	OpenContactsListener(ConversationFragment ConversationFragment) {
		this.fragment = ConversationFragment;
	}

	private ConversationFragment fragment;

	public final void onClick(View view) {
		fragment.openActivity(ContactlistActivity.class);
	}
}
