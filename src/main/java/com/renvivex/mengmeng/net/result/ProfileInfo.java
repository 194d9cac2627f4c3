package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.team.StringConstants;

/**
 * title starts as VALUE_FALSE; getSummary always returns null.
 */
public class ProfileInfo {
	
	private String title = StringConstants.VALUE_FALSE;
	public final String getTitle() {
		return title;
	}
	public final String getSummary() {
		return null;
	}
}
