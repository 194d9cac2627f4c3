/*
 * Timer task that fetches unchecked items on the timer's background thread. Verified owners of
 * MainActivity.currentContact get the records and duels sent to them; all others get their sent
 * and received messages.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.activity.MainActivity;

import java.util.TimerTask;

final class PollingTimerTask extends TimerTask {
	private ConversationFragment fragment;

	PollingTimerTask(ConversationFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		if (MainActivity.currentContact.getOwner().isVerified()) {
			ConversationFragment.fetchUncheckedRecordsSentToMe(this.fragment);
			ConversationFragment.fetchUncheckedDuelsSentToMe(this.fragment);
		} else {
			this.fragment.fetchUncheckedSentMessages();
			this.fragment.fetchUncheckedReceivedMessages();
		}
	}
}
