package com.renvivex.mengmeng.net.result;

/**
 * title is filled from the reply's JSON; a missing key stays null.
 */
public class TagInfo {
	private String title;

	public final String getTitle() {
		return title;
	}
}
