/*
 * Stand-in for the chat SDK's internal connect callback.
 */
package com.easemob;

public interface ConnectCallback {
	void onSuccess();

	void onError(int code);
}
