/*
 * Keeps fields in insertion order; a repeated key keeps its first position but takes the new
 * value.
 */
package com.renvivex.mengmeng.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of one request, sent form-encoded in UTF-8. A null value is sent empty.
 */
public class RequestParams {
	private final Map<String, Object> params = new LinkedHashMap<String, Object>();

	public void put(String key, Object value) {
		params.put(key, value);
	}

	public String toFormString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				Object v = e.getValue();
				// For example a=1, b=null, c="x y" give a=1&b=&c=x+y, since URLEncoder writes a
				// space as a plus.
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(v == null ? "" : String.valueOf(v), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this path is not expected to run.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
