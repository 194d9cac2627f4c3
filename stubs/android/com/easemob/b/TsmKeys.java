/*
 * Stand-in for the payment plugin's hidden-string / session-key helper, whose five members the payment TSM
 * client (com.unionpay.d.l, q) calls under the name of the app's utilities, com.easemob.b.a_2 (which extends
 * this). It hides, encrypts and decodes nothing: it holds no key, passes data through unchanged and keeps the
 * session values it is given.
 */
package com.easemob.b;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TsmKeys {
	private static final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private static volatile String session;

	/** The plugin's key: the stand-in holds none. */
	public static String i() {
		return null;
	}

	/** Data sealed with the key: passed on unchanged. */
	public static String f(String data, String key) {
		return data;
	}

	/** Data opened: passed on unchanged. */
	public static String r(String data) {
		return data;
	}

	/** Keeps the session value. */
	public static void o(String value) {
		session = value;
	}

	/** Keeps the session value of a package. */
	public static void e(String packageName, String value) {
		sessions.put(packageName, value);
	}
}
