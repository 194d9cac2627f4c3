/*
 * Turns a JSON string into an object of the requested class through one shared N instance.
 */
package com.renvivex.mengmeng.team;

import com.a.a.N;

public final class JsonUtil {

	private static N jsonParser = new N();

	public static <T> T fromJson(String json, Class<T> classType) {
		return jsonParser.a(json, classType);
	}
}
