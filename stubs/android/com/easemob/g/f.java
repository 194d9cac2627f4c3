/*
 * Stand-in for the chat SDK's exception: carries the SDK error code, read with a().
 */
package com.easemob.g;

public class f extends Exception {
	private final int code;

	public f(int code, String message) {
		super(message);
		this.code = code;
	}

	public int a() {
		return code;
	}
}
