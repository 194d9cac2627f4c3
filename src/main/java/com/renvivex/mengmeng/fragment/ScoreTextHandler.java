/*
 * Rewrites the six section texts from the fragment's sectionTitles array on this handler's thread,
 * whatever the message code. The array needs at least six entries, and this handler only copies
 * values already stored there.
 */
package com.renvivex.mengmeng.fragment;

import android.os.Handler;
import android.os.Message;

final class ScoreTextHandler extends Handler {
	
	private JiZhanFragment activity;
	
	ScoreTextHandler (JiZhanFragment activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.statText1.setText(activity.sectionTitles[0]);
		activity.statText2.setText(activity.sectionTitles[1]);
		activity.statText3.setText(activity.sectionTitles[2]);
		activity.statText4.setText(activity.sectionTitles[3]);
		activity.statText5.setText(activity.sectionTitles[4]);
		activity.statText6.setText(activity.sectionTitles[5]);
	}

}
