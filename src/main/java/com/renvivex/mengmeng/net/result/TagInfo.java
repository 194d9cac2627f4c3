package com.renvivex.mengmeng.net.result;

/**
 * getTitle always returns null, so callers must check before use.
 */
public class TagInfo {
	public final String getTitle() {
		return null;
	}
}
