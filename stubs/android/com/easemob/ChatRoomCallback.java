/*
 * Stand-in for the chat SDK's value callback of chat-room lookups.
 */
package com.easemob;

public interface ChatRoomCallback<T> {
	void onSuccess(T value);

	void onError(int code, String message);
}
