package com.renvivex.mengmeng.net.result;

import java.util.List;

/**
 * Both fields are filled from the reply's JSON; a missing key stays null.
 */
public class NameList {

	private String title;

	public final String getTitle() {
		return title;
	}
	private List<String> names;

	public final List<String> getNames() {
		return names;
	}
}
