/*
 * Runs form POST requests off the main thread and reports each result on the main thread. post
 * queues a task on the pool; the task calls execute, which writes the encoded form and reads the
 * whole reply, then posts onSuccess or onFailure through a main-looper Handler. A thrown exception
 * and a non-200 status both end as a null body, so the callback cannot tell them apart.
 */
package com.renvivex.mengmeng.net.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each request as a form-encoded UTF-8 POST on a worker thread and hands the reply to its
 * callback on the main thread.
 */
public class HttpClient {
	/**
	 * A cached pool starts threads as needed and reuses idle ones, so parallel requests do not
	 * wait on each other.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void post(final String url, final RequestParams params, final ResponseCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				byte[] body = null;
				try {
					body = execute(url, params);
				} catch (Exception e) {
					body = null;
				}
				final byte[] result = body;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback == null) {
							return;
						}
						if (result != null) {
							callback.onSuccess(result);
						} else {
							callback.onFailure();
						}
					}
				});
			}
		});
	}

	private static byte[] execute(String url, RequestParams params) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		byte[] form = (params == null ? "" : params.toFormString()).getBytes("UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(form);
		out.close();
		try {
			// A 200 reply with no body still yields an empty, non-null array and so reaches
			// onSuccess.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buf.write(chunk, 0, n);
			}
			in.close();
			return buf.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
