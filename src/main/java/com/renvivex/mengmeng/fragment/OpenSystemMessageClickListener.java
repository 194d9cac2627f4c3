/*
 * Opens the system-message screen. It clears this fragment's unread badge, takes
 * ConversationFragment.messageCount off the main tab label, resets that count, then starts
 * XiTongXiaoXiActivity with the pending received and sent lists and empties both lists.
 */
package com.renvivex.mengmeng.fragment;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.liaotian.XiTongXiaoXiActivity;
import com.easemob.utils.DensityUtils;

import java.io.Serializable;

final class OpenSystemMessageClickListener implements View.OnClickListener {
    private ConversationFragment fragment;

    OpenSystemMessageClickListener(ConversationFragment fragment) {
	this.fragment = fragment;
    }

    public final void onClick(View view) {
	this.fragment.unreadMsgNumber.setText("");
	this.fragment.unreadMsgNumber.setVisibility(View.INVISIBLE);
	String countText;
	int i;
	if (MainActivity.unreadLabel.getVisibility() == View.VISIBLE) {
	    countText = MainActivity.unreadLabel.getText().toString();
	    if (!DensityUtils.isEmpty(countText)) {
		// For example, label "7" with messageCount 3 leaves "4"; a messageCount of 7 or more gives
		// 0 or less, which hides the label and sets it to "0".
		i = Integer.parseInt(countText) - ConversationFragment.messageCount;
		if (i <= 0) {
		    MainActivity.unreadLabel.setVisibility(View.INVISIBLE);
		    MainActivity.unreadLabel.setText("0");
		} else {
		    MainActivity.unreadLabel.setVisibility(View.VISIBLE);
		    MainActivity.unreadLabel.setText(i + "");
		}
	    }
	}
	// Reset even when the label was hidden or blank, so the same messages are not subtracted
	// again.
	ConversationFragment.messageCount = 0;
	Intent intent = new Intent(this.fragment.context, XiTongXiaoXiActivity.class);
	intent.putExtra("requestRecords", (Serializable) this.fragment.pendingReceivedList);
	intent.putExtra("duiZhans", (Serializable) this.fragment.pendingSentList);
	this.fragment.startActivity(intent);
	// The lists are cleared only after startActivity has been called with them, each behind the
	// helper's emptiness check.
	if (!DensityUtils.isEmptyList(this.fragment.pendingReceivedList))
	    this.fragment.pendingReceivedList.clear();
	if (!DensityUtils.isEmptyList(this.fragment.pendingSentList))
	    this.fragment.pendingSentList.clear();
    }
}
