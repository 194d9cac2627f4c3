/*
 * Stand-in for the chat SDK's internal operation callback (the shape of the public com.easemob.a_2):
 * onLogout is the start / progress report, onError the failure, onComplete the success.
 */
package com.easemob;

public interface LogoutCallback {
	void onLogout(int code, String message);

	void onError(int code, String message);

	void onComplete();
}
