/*
 * Stand-in adapter: the JSON binder under the obfuscated name the app uses, over Gson.
 */
package com.a.a;

import com.google.gson.Gson;

public class N {
	private final Gson gson = new Gson();

	public <T> T a(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}
}
