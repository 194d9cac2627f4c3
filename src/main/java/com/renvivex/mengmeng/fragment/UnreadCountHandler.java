/*
 * Handler that, on any message, adds ConversationFragment.messageCount to two badges, the
 * fragment's unread number and MainActivity's tab label. It then resets the count so it is added
 * only once.
 */
package com.renvivex.mengmeng.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;
import com.easemob.utils.DensityUtils;

final class UnreadCountHandler extends Handler {
    private ConversationFragment fragment;

    UnreadCountHandler(ConversationFragment fragment) {
	this.fragment = fragment;
    }

    public final void handleMessage(Message message) {
		// A zero count changes nothing, so messages that arrive with no new count do no harm.
		if (ConversationFragment.messageCount != 0) {
			fragment.unreadMsgNumber.setVisibility(View.VISIBLE);
			String countText = fragment.unreadMsgNumber.getText().toString();
			int i;
			if (!DensityUtils.isEmpty(countText)) {
			// Example: badge "2" plus a count of 3 shows "5", while an empty badge just shows "3".
			i = Integer.parseInt(countText) + ConversationFragment.messageCount;
			fragment.unreadMsgNumber.setText(i + "");
			} else {
			fragment.unreadMsgNumber.setText(ConversationFragment.messageCount + "");
			}
			countText = MainActivity.unreadLabel.getText().toString();
			// A blank main label is left untouched; otherwise "4" plus 3 shows "7", and a sum of
			// zero or less hides the label.
			if (!DensityUtils.isEmpty(countText)) {
			i = Integer.parseInt(countText) + ConversationFragment.messageCount;
			if (i <= 0) {
				MainActivity.unreadLabel.setVisibility(View.INVISIBLE);
			} else {
				MainActivity.unreadLabel.setVisibility(View.VISIBLE);
				MainActivity.unreadLabel.setText(i + "");
			}
			}
			ConversationFragment.messageCount = 0;
		}
    }
}
