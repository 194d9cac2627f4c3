/*
 * Stand-in for the chat SDK's task that waits for the connection (ConnectionHolder runs them on connect).
 */
package com.easemob.chat.task;

import com.easemob.exceptions.ConnectionException;

public interface PendingTask {
	void execute() throws ConnectionException;
}
