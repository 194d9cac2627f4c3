/*
 * Reloads contacts on the activity, then notifies the adapter; notifying comes second so the list
 * redraws from the reloaded data.
 */
package com.renvivex.mengmeng.activity.liaotian;

final class RefreshContactListTask implements Runnable {
	private ContactlistActivity activity;

	RefreshContactListTask(ContactlistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadContacts();
		activity.contactAdapter.notifyDataSetChanged();
	}
}
