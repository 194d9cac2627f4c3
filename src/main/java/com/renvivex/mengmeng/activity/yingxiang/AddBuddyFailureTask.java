/*
 * Reports a failed add-contact request on screen. It closes the progress dialog of the activity
 * reached through listener.listener.adapter.activity, then shows a long toast that joins the
 * localized failure text with the exception message.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.widget.Toast;

import cn.sharesdk.demo.tpl.R;

final class AddBuddyFailureTask implements Runnable {// 添加失败

	private final Exception exception;
	private AddContactTask listener;

	AddBuddyFailureTask(AddContactTask listener, Exception exception) {
		this.listener = listener;
		this.exception = exception;
	}

	public final void run() {
		// The dialog is stopped before the toast so the spinner does not stay up behind the
		// message.
		this.listener.listener.adapter.activity.stopProgressDialog();
		String failureText = this.listener.listener.adapter.activity.getResources().getString(R.string.Request_add_buddy_failure);
		Toast.makeText(this.listener.listener.adapter.activity.getApplicationContext(), failureText + this.exception.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
