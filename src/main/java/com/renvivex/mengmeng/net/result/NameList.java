package com.renvivex.mengmeng.net.result;

import java.util.List;

/**
 * Both fields are filled from the reply.
 */
public class NameList {

	private String title;
	private List<String> names;

	public final String getTitle() {
		return title;
	}
	public final List<String> getNames() {
		return names;
	}
}
