/*
 * Stand-in for the chat SDK's page of a paged lookup (the items and the cursor of the next page, null at the
 * end), under the name its callers use.
 */
package com.easemob.chat;

import java.util.List;

public class FollowUpdateHandler<T> {
	private final List<T> data;
	private final String cursor;

	public FollowUpdateHandler(List<T> data, String cursor) {
		this.data = data;
		this.cursor = cursor;
	}

	public List<T> getData() {
		return data;
	}

	public String getCursor() {
		return cursor;
	}
}
