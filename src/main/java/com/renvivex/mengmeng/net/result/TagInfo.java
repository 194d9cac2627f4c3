/*
 * Carries only a title string, which is null until set, read through one getter.
 */
package com.renvivex.mengmeng.net.result;

public class TagInfo {
	private String title;

	public final String getTitle() {
		return title;
	}
}
