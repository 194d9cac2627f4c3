package com.renvivex.mengmeng.net.http;

/**
 * Receives the reply of one request on the main thread: the body of a 200 reply, or a failure on
 * any other status or error.
 */
public abstract class ResponseCallback {

	public void onSuccess(byte[] response) {
	}

	public void onFailure() {
	}
}
