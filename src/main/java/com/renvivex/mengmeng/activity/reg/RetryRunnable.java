/*
 * Runs after a login attempt and calls submitRegistration only when the activity's registering
 * flag is true, which LoginErrorRunnable sets for code -1015.
 */
package com.renvivex.mengmeng.activity.reg;

final class RetryRunnable implements Runnable {
	
	private LoginRunnable	loginTask;
	
	RetryRunnable (LoginRunnable loginTask) {
		this.loginTask = loginTask;
	}
	
	@Override
	public void run () {
		if (loginTask.activity.registering) {
			RegThirdActivity.submitRegistration (loginTask.activity);
		}
	}
}
