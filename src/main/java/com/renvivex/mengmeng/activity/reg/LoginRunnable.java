/*
 * Calls m.b and then m.a with activity.user's username and getFirstName value; a thrown f is
 * handed to LoginErrorRunnable on the UI thread, and RetryRunnable is queued afterwards on every
 * path.
 */
package com.renvivex.mengmeng.activity.reg;

import com.easemob.chat.m;
import com.easemob.g.f;

final class LoginRunnable implements Runnable {
	
	final RegThirdActivity	activity;
	private final String	alreadyMsg;
	private final String	noPermissionMsg;
	private final String	errorMsg;
	
	LoginRunnable (RegThirdActivity activity, String alreadyMsg2, String noPermissionMsg2, String errorMsg2) {
		this.activity = activity;
		alreadyMsg = alreadyMsg2;
		noPermissionMsg = noPermissionMsg2;
		errorMsg = errorMsg2;
	}
	
	@Override
	public void run () {
		try {
			// 登陆环信
			m.b ();
			// 调用sdk登陆方法登陆聊天服务器
			m.a (activity.user.getUsername (), activity.user.getFirstName ());
		} catch (f e) {
			// runOnUiThread either runs at once on the UI thread or queues in order, so the error
			// handler always finishes before RetryRunnable reads registering.
			activity.runOnUiThread (new LoginErrorRunnable (this, e, alreadyMsg, noPermissionMsg, errorMsg));
		}
		
		// 在主线程上，RetryRunnable 在标记为 true 时重试
		activity.runOnUiThread (new RetryRunnable (this));
	}
}
