/*
 * Hands out one shared HttpClient, so every caller shares one thread pool.
 */
package com.renvivex.mengmeng.net.http;

public final class HttpClientFactory {
	private static final HttpClient client = new HttpClient();

	public static HttpClient getClient() {
		return client;
	}
}
