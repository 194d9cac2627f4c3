/*
 * Runs on the UI thread after a contact request succeeds. It closes the activity's progress dialog
 * and shows the send-success text as a long toast, reaching the activity through the task's
 * listener and adapter.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.widget.Toast;

import cn.sharesdk.demo.tpl.R;

 final class AddFriendSuccessRunnable implements Runnable {
	
	private AddContactTask task;
	
	AddFriendSuccessRunnable(AddContactTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.listener.adapter.activity.stopProgressDialog();
		String s = this.task.listener.adapter.activity.getResources()
				.getString(R.string.send_successful);
		Toast.makeText(this.task.listener.adapter.activity.getApplicationContext(),s, Toast.LENGTH_LONG).show();
	}
}
