/*
 * Applies an f error caught by LoginRunnable to RegThirdActivity: it first clears registering and
 * closes the progress dialog, then picks a toast by the error code.
 */
package com.renvivex.mengmeng.activity.reg;

import android.widget.Toast;

import com.easemob.g.f;

final class LoginErrorRunnable implements Runnable {
	
	private LoginRunnable	loginTask;
	private final f	e;
	private final String	alreadyMsg;
	private final String	noPermissionMsg;
	private final String	errorMsg;
	
	LoginErrorRunnable (LoginRunnable loginTask, f e, String alreadyMsg, String noPermissionMsg, String errorMsg) {
		this.loginTask = loginTask;
		this.e = e;
		this.alreadyMsg = alreadyMsg;
		this.noPermissionMsg = noPermissionMsg;
		this.errorMsg = errorMsg;
	}
	
	@Override
	public void run ()
	{
		loginTask.activity.registering = false;
		loginTask.activity.stopProgressDialog ();
		int errorCode = e.a ();
		
		if (errorCode == -1001) {
			Toast.makeText (loginTask.activity.getApplicationContext (), alreadyMsg,
					Toast.LENGTH_SHORT).show ();
		}
		else if (errorCode == -1015) {
			// This is the only branch that sets registering back to true, so the RetryRunnable
			// queued after this one calls submitRegistration.
			loginTask.activity.registering = true;
		} else if (errorCode == -1021) {
			Toast.makeText (loginTask.activity.getApplicationContext (), noPermissionMsg,
					Toast.LENGTH_SHORT).show ();
		} else {
			// Codes not listed above show errorMsg with the exception's own message appended.
			Toast.makeText (loginTask.activity.getApplicationContext (), errorMsg + e.getMessage (),
					Toast.LENGTH_SHORT).show ();
		}
	}
}
